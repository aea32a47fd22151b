package me.dm7.barcodescanner.core;

public final class R {

    private R() {}

    public final static class color {
        private color() {}
        public final static int viewfinder_border = 2131100717;
        public final static int viewfinder_laser = 2131100718;
        public final static int viewfinder_mask = 2131100719;
    }
	
	public final static class id {
        private id() {}
        public static final int camera_preview = 2131362170;
        public static final int view_finder_view = 2131365324;
    }

    public final static class integer {
        private integer() {}
        public final static int viewfinder_border_length = 2131427364;
        public final static int viewfinder_border_width = 2131427365;
    }
    
    public final static class layout {
        private layout() {}
        public final static int merge_camera_preview_view_finder = 2131559150;
    }
    
}
