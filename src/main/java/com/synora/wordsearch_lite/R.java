package com.synora.wordsearch_lite;

public final class R {
    public static final class anim {
        public static final int fade_in=0x7f040000;
        public static final int fade_out=0x7f040001;
    }
    public static final class drawable {
        public static final int sound_hide=0x7f02002b;
        public static final int sound_show=0x7f02002a;
    }
    public static final class id {
        public static final int adMob=0x7f0c0009;
        public static final int buttonCategories=0x7f0c0019;
        public static final int buttonPause=0x7f0c003b;
        public static final int buttonRestart=0x7f0c0020;
        public static final int buttonResume=0x7f0c001f;
        public static final int buttonSettings=0x7f0c001b;
        public static final int gridWord=0x7f0c0039;
        public static final int imageSound=0x7f0c002d;
        public static final int linearContact=0x7f0c0021;
        public static final int linearContinue=0x7f0c001a;
        public static final int linearHowToPlay=0x7f0c0024;
        public static final int linearLoby=0x7f0c0017;
        public static final int linearMainMenu=0x7f0c0018;
        public static final int linearMore=0x7f0c001c;
        public static final int linearNewLevel=0x7f0c0016;
        public static final int linearPlayAgain=0x7f0c0015;
        public static final int linearResetScore=0x7f0c0027;
        public static final int linearSound=0x7f0c002a;
        public static final int list=0x7f0c000c;
        public static final int relativeItem=0x7f0c0036;
        public static final int textClose=0x7f0c000e;
        public static final int textName=0x7f0c001e;
        public static final int textPoint=0x7f0c0014;
        public static final int textScore=0x7f0c0038;
        public static final int textSub=0x7f0c0011;
        public static final int textTime=0x7f0c0013;
        public static final int textTitle=0x7f0c000b;
        public static final int textWords=0x7f0c003a;
    }
    public static final class layout {
        public static final int category_activity=0x7f030000;
        public static final int category_row=0x7f030007;
        public static final int congratulation_lvl=0x7f030001;
        public static final int home_activity=0x7f030002;
        public static final int paused_activity=0x7f030003;
        public static final int settings_activity=0x7f030004;
        public static final int splash_activity=0x7f030005;
        public static final int wordsearch_activity=0x7f030006;
    }
    public static final class raw {
        public static final int button=0x7f050000;
        public static final int level=0x7f050001;
    }
    public static final class string {
        public static final int admob_interstitial_id=0x7f06002c;
        public static final int how_to_play=0x7f06002a;
        public static final int offline_msg=0x7f060031;
        public static final int without_net_title=0x7f060030;
    }
    public static final class styleable {
        public static final int AdsAttrs_adSize=0x00000000;
        public static final int AdsAttrs_adSizes=0x00000001;
        public static final int AdsAttrs_adUnitId=0x00000002;
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int LoadingImageView_circleCrop=0x00000002;
        public static final int LoadingImageView_imageAspectRatio=0x00000001;
        public static final int LoadingImageView_imageAspectRatioAdjust=0x00000000;
        public static final int[] LoadingImageView = {
            0x7f010003, 0x7f010004, 0x7f010005
        };
        public static final int SignInButton_buttonSize=0x00000000;
        public static final int SignInButton_colorScheme=0x00000001;
        public static final int SignInButton_scopeUris=0x00000002;
        public static final int[] SignInButton = {
            0x7f010006, 0x7f010007, 0x7f010008
        };
        public static final int wordsearch_android_numColumns=0x00000000;
        public static final int[] wordsearch = {
            0x01010118 /* android:numColumns */
        };
    }
}
