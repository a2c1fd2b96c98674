package com.evlelio.ihnbzy.kao.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 价格计算，用 BigDecimal 避免浮点误差。
 */
public class PriceCalculator {

    private PriceCalculator() {
    }

    /**
     * 计算 a - b，四舍五入保留 scale 位小数。
     *
     * @return 不带科学计数法的字符串，例如 "68.00"
     */
    public static String subtract(double a, double b, int scale) {
        // valueOf goes through the double's shortest string, so 0.1 stays 0.1 and not its binary
        // expansion.
        BigDecimal result = BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b));
        // For example, 99.9 - 31.9 with scale 2 gives "68.00".
        return result.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
