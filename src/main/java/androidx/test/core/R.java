package androidx.test.core;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static int view_tree_lifecycle_owner = 2131297236;
    }

    public static final class style {
        private style() {
        }

        public static int WhiteBackgroundDialogTheme = 2131952373;
        public static int WhiteBackgroundTheme = 2131952374;
    }
}
