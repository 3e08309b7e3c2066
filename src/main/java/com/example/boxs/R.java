package com.example.boxs;

public final class R {
	public static final class attr {
	}

	public static final class drawable {
		public static final int bg = 0x7f020000;
		public static final int blockicon = 0x7f020001;
		public static final int ic_launcher = 0x7f020002;
	}

	public static final class id {
		public static final int btn_about = 0x7f060004;
		public static final int btn_back = 0x7f060008;
		public static final int btn_exit = 0x7f060005;
		public static final int btn_restart = 0x7f060007;
		public static final int btn_rule = 0x7f060003;
		public static final int btn_start2 = 0x7f060002;
		public static final int tv_res_showScore = 0x7f060006;
		public static final int tv_show = 0x7f060000;
		public static final int tv_step = 0x7f060001;
		public static final int wv_draw = 0x7f060009;
	}

	public static final class layout {
		public static final int about = 0x7f030000;
		public static final int draw = 0x7f030001;
		public static final int main = 0x7f030002;
		public static final int result = 0x7f030003;
		public static final int rule = 0x7f030004;
		public static final int webview = 0x7f030005;
	}

	public static final class raw {
		public static final int find = 0x7f040000;
	}

	public static final class string {
		public static final int about = 0x7f05000e;
		public static final int app_name = 0x7f050000;
		public static final int btn_about = 0x7f050003;
		public static final int btn_back = 0x7f05000c;
		public static final int btn_exit = 0x7f050004;
		public static final int btn_restart = 0x7f05000b;
		public static final int btn_rule = 0x7f050002;
		public static final int btn_start = 0x7f050001;
		public static final int rule = 0x7f05000d;
		public static final int title_about = 0x7f050006;
		public static final int title_rule = 0x7f050005;
		public static final int tv_res_showInfo = 0x7f050009;
		public static final int tv_res_showScore = 0x7f05000a;
		public static final int tv_show = 0x7f050007;
		public static final int tv_step = 0x7f050008;
	}
}
