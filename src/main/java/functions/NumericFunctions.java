package functions;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumericFunctions {

    /**
     * Rounds to the nearest whole number, halves up: 2.5 gives 3.
     */
    public static int Round(double value) {
        return (int) Math.round(value);
    }

    /**
     * Rounds to the given number of decimals, halves up: Format(1.005, 2) gives 1.01.
     */
    public static double Format(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }
}
