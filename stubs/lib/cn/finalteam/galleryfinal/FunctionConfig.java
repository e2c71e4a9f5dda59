// Stand-in for GalleryFinal's FunctionConfig (cn.finalteam.galleryfinal.FunctionConfig): picker feature switches.
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    /**
     * Every switch is kept in a private field with no getter, so nothing outside this class can
     * read these settings in this stub, unlike the library's FunctionConfig, which exposes them
     * through getters for the picker to use.
     */
    private final int mutiSelectMaxSize;
    private final boolean enableRotate, rotateReplaceSource, cropSquare, cropReplaceSource, forceCropEdit,
            enableCamera, enablePreview, enableEdit;

    private FunctionConfig(Builder b) {
        mutiSelectMaxSize = b.mutiSelectMaxSize;
        enableRotate = b.enableRotate;
        rotateReplaceSource = b.rotateReplaceSource;
        cropSquare = b.cropSquare;
        cropReplaceSource = b.cropReplaceSource;
        forceCropEdit = b.forceCropEdit;
        enableCamera = b.enableCamera;
        enablePreview = b.enablePreview;
        enableEdit = b.enableEdit;
    }

    public static class Builder {
        private int mutiSelectMaxSize = 9;
        private boolean enableRotate, rotateReplaceSource, cropSquare, cropReplaceSource, forceCropEdit,
                enableCamera, enablePreview, enableEdit;

        public Builder setMutiSelectMaxSize(int v) { mutiSelectMaxSize = v; return this; }

        public Builder setEnableRotate(boolean v) { enableRotate = v; return this; }

        public Builder setRotateReplaceSource(boolean v) { rotateReplaceSource = v; return this; }

        public Builder setCropSquare(boolean v) { cropSquare = v; return this; }

        public Builder setCropReplaceSource(boolean v) { cropReplaceSource = v; return this; }

        public Builder setForceCropEdit(boolean v) { forceCropEdit = v; return this; }

        public Builder setEnableCamera(boolean v) { enableCamera = v; return this; }

        public Builder setEnablePreview(boolean v) { enablePreview = v; return this; }

        public Builder setEnableEdit(boolean v) { enableEdit = v; return this; }

        public FunctionConfig build() { return new FunctionConfig(this); }
    }
}
