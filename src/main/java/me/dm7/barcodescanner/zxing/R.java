package me.dm7.barcodescanner.zxing;

public final class R {

    private R() {}

    public final static class color {
		private color() {}
        public static final int viewfinder_border = 2131100717;
        public static final int viewfinder_laser = 2131100718;
        public static final int viewfinder_mask = 2131100719;
    }
	
	public final static class integer {
		private integer() {}
        public static final int viewfinder_border_length = 2131427364;
        public static final int viewfinder_border_width = 2131427365;
    }
    
	public final static class layout {
		private layout() {}
        public final static int merge_camera_preview_view_finder = 2131559150;
    }
	
	public final static class id {
        private id() {}
		public static final int view_finder_view = 2131365324;
        public static final int camera_preview = 2131362170;
    }
}
