package com.bririren.yingxiong;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int white=0x7f060000;
    }
    public static final class drawable {
        public static final int ico=0x7f020000;
        public static final int logo=0x7f020001;
        public static final int logo_notice=0x7f020002;
        public static final int my_drawable=0x7f020003;
        public static final int processa=0x7f020004;
        public static final int processb=0x7f020005;
        public static final int quicksdk_load01=0x7f020006;
        public static final int quicksdk_load02=0x7f020007;
        public static final int quicksdk_load03=0x7f020008;
        public static final int quicksdk_load04=0x7f020009;
        public static final int quicksdk_load05=0x7f02000a;
        public static final int quicksdk_load06=0x7f02000b;
        public static final int quicksdk_load07=0x7f02000c;
        public static final int quicksdk_load08=0x7f02000d;
        public static final int quicksdk_loadbg=0x7f02000e;
        public static final int quicksdk_loading=0x7f02000f;
        public static final int res_bar=0x7f020010;
        public static final int splash01=0x7f020011;
        public static final int splash02=0x7f020012;
    }
    public static final class id {
        public static final int imageView1=0x7f090000;
        public static final int imageView3=0x7f090003;
        public static final int logo_video=0x7f090002;
        public static final int main_videoview_contianer=0x7f090001;
        public static final int quicksdk_img_loading=0x7f090004;
    }
    public static final class layout {
        public static final int game_res=0x7f030000;
        public static final int game_res2=0x7f030001;
        public static final int game_video=0x7f030002;
        public static final int main=0x7f030003;
        public static final int quicksdk_view_loading=0x7f030004;
        public static final int second_shan=0x7f030005;
        public static final int shan=0x7f030006;
    }
    public static final class raw {
        public static final int hero_logo=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f080000;
    }
    public static final class style {
        public static final int process_style=0x7f070000;
        public static final int quick_style_loading=0x7f070001;
    }
    public static final class anim {
        public static final int fadein=0x7f040000;
        public static final int fadeout=0x7f040001;
    }
}
