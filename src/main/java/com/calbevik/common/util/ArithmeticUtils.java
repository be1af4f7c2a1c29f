package com.calbevik.common.util;

import java.math.BigDecimal;

/**
 * 说明：精确的金额运算
 */
public class ArithmeticUtils {
    /**
     * Going through Double.toString gives 0.3 - 0.1 = 0.2 rather than 0.19999999999999998.
     */
    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
