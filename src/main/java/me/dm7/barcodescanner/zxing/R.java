package me.dm7.barcodescanner.zxing;

public final class R {
    public static final class layout {
        public static final int merge_camera_preview_view_finder=2131492931;
    }
    public static final class integer {
        public static final int viewfinder_border_length=2131361807;
        public static final int viewfinder_border_width=2131361808;
    }
    public static final class id {
        public static final int camera_preview=2131296327;
        public static final int view_finder_view=2131296633;
    }
    public static final class color {
        public static final int viewfinder_border=2131099782;
        public static final int viewfinder_laser=2131099783;
        public static final int viewfinder_mask=2131099784;
    }
}
