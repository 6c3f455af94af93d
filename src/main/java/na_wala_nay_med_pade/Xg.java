package na_wala_nay_med_pade;

import photoeditor.holidpmaker.R;

public class Xg {
    // Attributes that OutlineEditText reads by index (res/values/attrs.xml)
    public static final int[] textfont = R.styleable.textfont;
}
