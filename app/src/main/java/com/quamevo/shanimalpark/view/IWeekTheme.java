package com.quamevo.shanimalpark.view;

/**
 * Week header theme. Plain ints, as in IDayTheme.
 */
public interface IWeekTheme {
    // 分隔线宽度
    int sizeLine();

    // 文字大小
    int sizeText();

    // 上边框颜色
    int colorTopLinen();

    // 下边框颜色
    int colorBottomLine();

    // 主文字周末颜色
    int colorWeekend();

    // 主文字周几颜色
    int colorWeekday();

    // 周视图颜色
    int colorWeekView();
}
