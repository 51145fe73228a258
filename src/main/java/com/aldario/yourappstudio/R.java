package com.aldario.yourappstudio;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}
    }

    public static final class animator {
        private animator() {}
    }

    public static final class attr {
        private attr() {}
    }

    public static final class bool {
        private bool() {}
    }

    public static final class color {
        private color() {}
    }

    public static final class dimen {
        private dimen() {}
    }

    public static final class drawable {
        private drawable() {}
    }

    public static final class id {
        public static final int menuItemDetailsFragment = 2131231257;
        public static final int pagerTabStrip = 2131231258;
        public static final int recyclerView = 2131231259;
        public static final int resourceIdFive = 2131231085;
        public static final int resourceIdFour = 2131231081;
        public static final int resourceIdOne = 2131230889;
        public static final int resourceIdSeven = 2131231256;
        public static final int resourceIdSix = 2131231210;
        public static final int resourceIdThree = 2131231009;
        public static final int resourceIdTwo = 2131230984;
        public static final int toolbar = 2131231260;
        private id() {}
    }

    public static final class integer {
        private integer() {}
    }

    public static final class interpolator {
        private interpolator() {}
    }

    public static final class layout {
        private layout() {}
    }

    public static final class menu {
        private menu() {}
    }

    public static final class mipmap {
        private mipmap() {}
    }

    public static final class plurals {
        private plurals() {}
    }

    public static final class string {
        private string() {}
    }

    public static final class style {
        private style() {}
    }

    public static final class styleable {
        private styleable() {}
    }

    public static final class xml {
        private xml() {}
    }
}
