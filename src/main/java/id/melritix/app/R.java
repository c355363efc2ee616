package id.melritix.app;

public final class R {
    private R() {}

    public static final class layout {
        private layout() {}
        public static int activity_activation = 0x7f0b001c;
        public static int activity_dashboard = 0x7f0b001d;
        public static int activity_exam_web_view = 0x7f0b001e;
        public static int dialog_password_verification = 0x7f0b002f;
        public static int item_shortcut = 0x7f0b0032;
    }

    public static final class id {
        private id() {}
        public static int ivLogo = 0x7f0800f3;
        public static int tvAppTitle = 0x7f0801f1;
        public static int tvAppDesc = 0x7f0801f0;
        public static int tilActivationCode = 0x7f0801de;
        public static int etActivationCode = 0x7f0800bd;
        public static int btnScanQr = 0x7f080069;
        public static int btnActivate = 0x7f080064;
        public static int progressBar = 0x7f080173;

        public static int headerCard = 0x7f0800dc;
        public static int tvSchoolName = 0x7f0801f6;
        public static int btnLogout = 0x7f080067;
        public static int swipeRefresh = 0x7f0801bf;
        public static int rvShortcuts = 0x7f080181;
        public static int tvEmptyState = 0x7f0801f4;

        public static int headerBar = 0x7f0800db;
        public static int tvExamTitle = 0x7f0801f5;
        public static int btnReload = 0x7f080068;
        public static int btnExit = 0x7f080066;
        public static int webView = 0x7f080206;

        public static int tvDialogTitle = 0x7f0801f3;
        public static int tilPassword = 0x7f0801df;
        public static int etPassword = 0x7f0800be;
        public static int btnCancel = 0x7f080065;
        public static int btnVerify = 0x7f08006b;

        public static int ivShortcutIcon = 0x7f0800f4;
        public static int tvTitle = 0x7f0801f7;
        public static int tvDescription = 0x7f0801f2;
        public static int badgeEntryPassword = 0x7f080057;
        public static int badgeExitPassword = 0x7f080058;
        public static int btnStartExam = 0x7f08006a;
    }

    public static final class string {
        private string() {}
        public static int app_name = 0x7f0f001c;
        public static int title_activation = 0x7f0f00ab;
        public static int desc_activation = 0x7f0f0031;
        public static int hint_activation_code = 0x7f0f0038;
        public static int btn_activate = 0x7f0f0024;
        public static int btn_scan_qr = 0x7f0f0025;
    }

    public static final class color {
        private color() {}
        public static int bg_dark = 0x7f050022;
        public static int card_bg_dark = 0x7f05002d;
        public static int primary_blue = 0x7f0502f1;
        public static int primary_dark = 0x7f0502f2;
        public static int accent_blue = 0x7f050019;
        public static int text_white = 0x7f050309;
        public static int text_gray = 0x7f050308;
        public static int danger_red = 0x7f050032;
        public static int success_green = 0x7f050301;
        public static int ic_launcher_background = 0x7f050063;
    }

    public static final class style {
        private style() {}
        public static int Theme_MelriTix = 0x7f100227;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_round = 0x7f0d0001;
    }

    public static final class drawable {
        private drawable() {}
        public static int bg_icon_container = 0x7f07007b;
        public static int bg_badge_entry = 0x7f070079;
        public static int bg_badge_exit = 0x7f07007a;
        public static int ic_melritix_logo = 0x7f070092;
        public static int ic_launcher_app = 0x7f070094;
    }
}
