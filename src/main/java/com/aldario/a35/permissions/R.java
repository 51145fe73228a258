package com.aldario.a35.permissions;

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
    private id() {}

  }

  public static final class integer {
    private integer() {}

  }

  public static final class layout {
    public static final int activity_permission = 0x7f0b0023;

    private layout() {}

  }

  public static final class string {
    public static final int redirectNegativeButton = 0x7f0f0000;

    public static final int redirectMessage = 0x7f0f0001;

    public static final int redirectPositiveButton = 0x7f0f0002;

    public static final int redirectTitle = 0x7f0f0003;

    public static final int rationalePositiveButton = 0x7f0f00cb;

    public static final int rationaleNegativeButton = 0x7f0f00cd;

    private string() {}

  }

  public static final class style {
    public static final int alertDialogTheme = 0x7f10000a;

    private style() {}

  }

  public static final class styleable {
    private styleable() {}

  }
}
