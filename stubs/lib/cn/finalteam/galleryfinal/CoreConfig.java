// Stand-in for GalleryFinal's CoreConfig (cn.finalteam.galleryfinal.CoreConfig): context, loader, theme and folders.
package cn.finalteam.galleryfinal;

import android.content.Context;

import java.io.File;

public class CoreConfig {
    private final Context context;
    private final ImageLoader imageLoader;
    private final ThemeConfig themeConfig;
    private final FunctionConfig functionConfig;
    private final File takePhotoFolder;
    private final File editPhotoCacheFolder;

    private CoreConfig(Builder b) {
        context = b.context;
        imageLoader = b.imageLoader;
        themeConfig = b.themeConfig;
        functionConfig = b.functionConfig;
        takePhotoFolder = b.takePhotoFolder != null ? b.takePhotoFolder : new File(context.getExternalCacheDir(), "GalleryFinal/photo");
        editPhotoCacheFolder = b.editPhotoCacheFolder != null ? b.editPhotoCacheFolder : new File(context.getExternalCacheDir(), "GalleryFinal/edit");
    }

    public Context getContext() { return context; }

    public ImageLoader getImageLoader() { return imageLoader; }

    public ThemeConfig getThemeConfig() { return themeConfig; }

    public FunctionConfig getFunctionConfig() { return functionConfig; }

    public File getTakePhotoFolder() { return takePhotoFolder; }

    public File getEditPhotoCacheFolder() { return editPhotoCacheFolder; }

    public static class Builder {
        private final Context context;
        private final ImageLoader imageLoader;
        private final ThemeConfig themeConfig;
        private FunctionConfig functionConfig;
        private File takePhotoFolder;
        private File editPhotoCacheFolder;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.imageLoader = imageLoader;
            this.themeConfig = themeConfig;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) { this.functionConfig = functionConfig; return this; }

        public Builder setTakePhotoFolder(File folder) { this.takePhotoFolder = folder; return this; }

        public Builder setEditPhotoCacheFolder(File folder) { this.editPhotoCacheFolder = folder; return this; }

        public CoreConfig build() { return new CoreConfig(this); }
    }
}
