package com.quamevo.shanimalpark.view;

/**
 * Every value is a plain int, so sizes, colors and the mode are not told apart by type. Each
 * implementation must return the right kind for each.
 */
public interface IDayTheme {
    // 日期高度
    int dateHeight();

    // 主日期文字大小
    int sizeDay();

    // 副日期文字大小
    int sizeDesc();

    // 装饰笔文字大小
    int sizeDecor();

    // 选中日期背景颜色
    int colorSelectBG();

    // 平滑模式
    int smoothMode();

    // 主日期文字选中颜色
    int colorSelectDay();

    // 今天文字颜色
    int colorToday();

    // 副日期文字颜色
    int colorDesc();

    // 周末颜色
    int colorWeekend();

    // 工作日颜色
    int colorWeekday();

    // 分隔线颜色
    int colorLine();

    // 休装饰笔颜色
    int colorRest();

    // 班装饰笔颜色
    int colorWork();

    // 装饰笔颜色
    int colorDecor();

    // 月视图颜色
    int colorMonthView();
}
