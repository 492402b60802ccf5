package valvovik.app.com.valvovik.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Spells an amount typed as digits in Indian-system words (thousand, lakh, crore), rupees and
 * paise. Text that is not a number spells as nothing.
 */
public class EnglishNumberToWords {

    private static final String[] UNITS = {"", "one", "two", "three", "four", "five", "six", "seven",
            "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen",
            "seventeen", "eighteen", "nineteen"};

    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty", "sixty",
            "seventy", "eighty", "ninety"};

    public static String convertToIndianCurrency(String num) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(num.trim()).setScale(2, RoundingMode.DOWN);
        } catch (NumberFormatException e) {
            return "";
        }
        if (amount.signum() < 0 || amount.toBigInteger().bitLength() > 62) {
            return "";
        }
        long rupees = amount.longValue();
        int paise = amount.remainder(BigDecimal.ONE).movePointRight(2).intValue();
        StringBuilder words = new StringBuilder();
        if (rupees == 0 && paise == 0) {
            return "zero rupees";
        }
        if (rupees > 0) {
            words.append(inWords(rupees)).append(rupees == 1 ? " rupee" : " rupees");
        }
        if (paise > 0) {
            if (words.length() > 0) {
                words.append(" and ");
            }
            words.append(inWords(paise)).append(" paise");
        }
        return words.toString();
    }

    private static String inWords(long n) {
        StringBuilder words = new StringBuilder();
        long crore = n / 10000000;
        n %= 10000000;
        if (crore > 0) {
            append(words, inWords(crore) + " crore");
        }
        long lakh = n / 100000;
        n %= 100000;
        if (lakh > 0) {
            append(words, belowHundred((int) lakh) + " lakh");
        }
        long thousand = n / 1000;
        n %= 1000;
        if (thousand > 0) {
            append(words, belowHundred((int) thousand) + " thousand");
        }
        long hundred = n / 100;
        n %= 100;
        if (hundred > 0) {
            append(words, UNITS[(int) hundred] + " hundred");
        }
        if (n > 0) {
            append(words, belowHundred((int) n));
        }
        return words.toString();
    }

    private static String belowHundred(int n) {
        if (n < 20) {
            return UNITS[n];
        }
        return n % 10 == 0 ? TENS[n / 10] : TENS[n / 10] + " " + UNITS[n % 10];
    }

    private static void append(StringBuilder words, String part) {
        if (words.length() > 0) {
            words.append(' ');
        }
        words.append(part);
    }
}
