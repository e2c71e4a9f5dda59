package com.bumptech.glide.annotation.compiler;

// Index entry that lets Glide's annotation processor find CustomGlideExtension.
@Index(extensions = "com.quaviren.picture.glide.CustomGlideExtension")
public class GlideIndexer_GlideExtension_com_quaviren_picture_glide_CustomGlideExtension {}
