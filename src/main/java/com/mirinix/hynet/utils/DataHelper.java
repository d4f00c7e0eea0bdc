/*
 * Computes chart indicators in place on a list of KLineEntity candles and writes the results into
 * each entity's public fields. Every method treats index 0 as the first period and carries running
 * sums or smoothed averages from one point to the next, so the list must be in time order.
 * calculate runs MA, MACD, BOLL, RSI, KDJ, WR and Env in that sequence; BOLL reads each point's
 * MA20Price, so MA has to come first.
 */
package com.mirinix.hynet.utils;

import com.mirinix.hynet.model.KLineEntity;

import java.util.List;

public class DataHelper {
    private static final String TAG = "DataHelper";

    /**
     * RSI for 6, 12 and 24 periods. Each period keeps a smoothed gain and a smoothed absolute
     * change, both using the factor (n − 1)/n. The RSI is gain divided by absolute change, times
     * 100, so it always falls between 0 and 100.
     */
    static void calculateRSI(List<KLineEntity> dataList) {
        //6、12、24
        float rs1 = 0;
        float rs2 = 0;
        float rs3 = 0;
        float absRs1 = 0;
        float absRs2 = 0;
        float absRs3 = 0;
        float rsi1 = 0;
        float rsi2 = 0;
        float rsi3 = 0;
        for (int i = 0; i < dataList.size(); i++) {
            KLineEntity point = dataList.get(i);
            final float closePrice = point.getClosePrice();
            // The first point has no previous close, so all three RSI values are 0 there and the
            // smoothing starts from zero.
            if (i == 0) {
                rs1 = 0;
                rs2 = 0;
                rs3 = 0;
                absRs1 = 0;
                absRs2 = 0;
                absRs3 = 0;
                rsi1 = 0;
                rsi2 = 0;
                rsi3 = 0;
            } else {
                // 近6日的涨跌
                float change = closePrice - dataList.get(i - 1).getClosePrice();
                float up6 = Math.max(change, 0);
                float down6 = Math.abs(change);
                // Example for 6 periods: a change of +6 from zero state gives rs1 = 1 and absRs1 =
                // 1, so RSI is 100. A following change of −6 gives rs1 = 5/6 and absRs1 = 11/6, so
                // RSI is about 45.45.
                rs1 = (up6 + rs1 * (6 - 1)) / 6;
                absRs1 = (down6 + absRs1 * (6 - 1)) / 6;
                // While every change so far has been zero the divisor is 0, so the previous RSI is
                // kept and a flat start stays at 0.
                rsi1 = absRs1 == 0 ? rsi1 : (rs1 / absRs1) * 100;
                //近12日的涨跌
                float up12 = Math.max(change, 0);
                float down12 = Math.abs(change);
                rs2 = (up12 + rs2 * (12 - 1)) / 12;
                absRs2 = (down12 + absRs2 * (12 - 1)) / 12;
                rsi2 = absRs2 == 0 ? rsi2 : (rs2 / absRs2) * 100;
                //近24日的涨跌
                float up24 = Math.max(change, 0);
                float down24 = Math.abs(change);
                rs3 = (up24 + rs3 * (24 - 1)) / 24;
                absRs3 = (down24 + absRs3 * (24 - 1)) / 24;
                rsi3 = absRs3 == 0 ? rsi3 : (rs3 / absRs3) * 100;
            }
            point.rsi1 = rsi1;
            point.rsi2 = rsi2;
            point.rsi3 = rsi3;
        }
    }

    /**
     * n日内 收盘价：
     * RSV=（C－Ln)/(Hn－Ln)*100 ，其中 C为第n日收盘价；
     * Ln为n日内的最低价，Hn为n日内的最高价
     */
    static void calculateKDJ(List<KLineEntity> dataList) {
        // k and d carry over between points as the smoothed K and D lines.
        float k = 0;
        float d = 0;
        for (int i = 0; i < dataList.size(); i++) {
            KLineEntity point = dataList.get(i);
            final float closePrice = point.getClosePrice();
            // The window is the last 9 candles including this one, shorter near the start; for i =
            // 3 it covers indexes 0 to 3.
            int startIndex = i - 9 + 1;
            if (startIndex < 0) {
                startIndex = 0;
            }
            float max = Float.MIN_VALUE;
            float min = Float.MAX_VALUE;
            for (int index = startIndex; index <= i; index++) {
                max = Math.max(max, dataList.get(index).getHighPrice());
                min = Math.min(min, dataList.get(index).getLowPrice());
            }
            // When the window's high equals its low, RSV falls back to the previous K to avoid
            // dividing by zero; on the first point that value is 0.
            float rsv = max == min ? k : 100 * (closePrice - min) / (max - min);
            if (i == 0) {
                k = rsv;
                d = rsv;
            } else {
                // K and D each give 1/3 weight to the new value. With previous K 50 and RSV 80, K
                // = (80 + 100) / 3 = 60. J = 3K − 2D widens the gap between K and D.
                k = (rsv + 2 * k) / 3;
                d = (k + 2 * d) / 3;
            }
            point.k = k;
            point.d = d;
            point.j = 3 * k - 2 * d;
        }
    }

    /**
     * Both EMAs start at the first close, so DIF is 0 there. DEA starts at 0 and catches up to DIF
     * gradually.
     */
    static void calculateMACD(List<KLineEntity> dataList) {
        // 12, 26, 9
        float ema12 = 0;
        float ema26 = 0;
        float dif = 0;
        float dea = 0;
        float macd = 0;
        for (int i = 0; i < dataList.size(); i++) {
            KLineEntity point = dataList.get(i);
            final float closePrice = point.getClosePrice();
            if (i == 0) {
                ema12 = closePrice;
                ema26 = closePrice;
            } else {
                // EMA（12） = 前一日EMA（12） X 11/13 + 今日收盘价 X 2/13
                // EMA（26） = 前一日EMA（26） X 25/27 + 今日收盘价 X 2/27
                //利用收盘价
                ema12 = ema12 * 11 / 13 + closePrice * 2 / 13;
                ema26 = ema26 * 25 / 27 + closePrice * 2 / 27;
            }
            // DIF = EMA（12） - EMA（26） 。
            // 今日DEA = （前一日DEA X 8/10 + 今日DIF X 2/10）
            // MACD' = (DIF-DEA)*2
            dif = ema12 - ema26;
            // Example with closes 10 then 13: ema12 ≈ 10.4615, ema26 ≈ 10.2222, DIF ≈ 0.2393, DEA
            // = 0.2 × DIF ≈ 0.0479, and MACD = 2 × (DIF − DEA) ≈ 0.383.
            dea = dea * 8 / 10 + dif * 2 / 10;
            macd = 2 * (dif - dea);
            point.dif = dif;
            point.dea = dea;
            point.macd = macd;
        }
    }

    /**
     * 布林线（BOLL）的计算公式
     * 1.计算MA
     * MA=N日内的收盘价之和÷N
     *
     * 2.计算标准差MD
     * MD=平方根（N日内（C－MA）的两次方之和除以(N－1)）
     *
     * 3.计算MB、UP、DN线
     * MB=MA20
     * UP=MB＋k×MD
     * DN=MB－k×MD
     */
    static void calculateBOLL(List<KLineEntity> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            KLineEntity point = dataList.get(i);
            final float closePrice = point.getClosePrice();
            // A one-close window has no spread, and the n − 1 divisor would be 0, so the first
            // point gets NaN bands and mb is set to the close itself.
            if (i == 0) {
                point.mb = closePrice;
                point.up = Float.NaN;
                point.dn = Float.NaN;
            } else {
                float mb = 0;
                float up = 0;
                float dn = 0;
                float md = 0;
                // The window is up to 20 closes ending at i. For i = 4 it holds 5 closes, indexes
                // 0 to 4, and the squared sum is divided by n − 1 = 4.
                int n = 20;
                if (i < 20) {
                    n = i + 1;
                }
                float sum2 = 0;
                for (int index = i - n + 1; index <= i; index++) {
                    // Deviations are measured from this point's MA20Price as set by calculateMA;
                    // it averages the same closes as this window, i + 1 of them before index 20
                    // and 20 after.
                    sum2 += (dataList.get(index).getClosePrice() - point.getMA20Price()) * (dataList.get(index).getClosePrice() - point.getMA20Price()) ;
                }
                sum2 = sum2 / (n - 1);
                md = (float) Math.sqrt(sum2);
                //利用MA20
                mb = point.getMA20Price();
                // The bands sit two standard deviations above and below the middle line.
                up = mb + 2 * md;
                dn = mb - 2 * md;
                point.mb = mb;
                point.up = up;
                point.dn = dn;
            }
        }
    }

    /**
     * Moving average 移动平均线，移动平均线是将
     * 一段时期内的股票价格平均值的连接
     * 每条线代入收盘价5,10,20个真实交易日内平均价
     */
    static void calculateMA(List<KLineEntity> dataList) {
        // Running sums: each close is added, and once a window is full the close leaving it is
        // subtracted, so each average takes constant time. Before a window fills the divisor is i
        // + 1; for example the third point's MA5 is the mean of 3 closes.
        float ma5 = 0;
        float ma10 = 0;
        float ma20 = 0;
        for (int i = 0; i < dataList.size(); i++) {
            KLineEntity point = dataList.get(i);
            final float closePrice = point.getClosePrice();
            ma5 += closePrice;
            ma10 += closePrice;
            ma20 += closePrice;
            if (i >= 5) {
                ma5 -= dataList.get(i - 5).getClosePrice();
                point.MA5Price = ma5 / 5;
            } else {
                point.MA5Price = ma5 / (i + 1);
            }
            if (i >= 10) {
                ma10 -= dataList.get(i - 10).getClosePrice();
                point.MA10Price = ma10 / 10;
            } else {
                point.MA10Price = ma10 / (i + 1);
            }
            if (i >= 20) {
                ma20 -= dataList.get(i - 20).getClosePrice();
                point.MA20Price = ma20 / 20;
            } else {
                point.MA20Price = ma20 / (i + 1);
            }

        }

    }

    // 威廉指标计算
    private static void calculateWR(List<KLineEntity> data) {
        // Williams %R over 14 periods, which also stores the window's high and low on each point.
        float r;
        int N = 14;// 计算多少日的
        for (int i = 0; i < data.size(); i++) {
            KLineEntity point = data.get(i);
            // The first 14 points get 0. From i = 14 on, the window covers indexes i − 13 to i.
            if (i < N) {
                point.wr = 0;
            } else {
                // 最高价
                float hn = data.get(i).getHighPrice();
                // 最低价
                float ln = data.get(i).getLowPrice();
                // 当前周期内的收盘价
                final float closePrice = data.get(i).getClosePrice();
                for (int n = i; n > i - N; n--) {
                    if (data.get(n).getHighPrice() > hn) {
                        hn = data.get(n).getHighPrice();
                    }

                    if (data.get(n).getLowPrice() < ln) {
                        ln = data.get(n).getLowPrice();
                    }
                }

                // 记录所有的
                data.get(i).wrHight = hn;
                data.get(i).wrLow = ln;

                // This is how far the close sits below the window high, as a percent of the range:
                // high 20, low 10 and close 12 give (20 − 12) / 10 × 100 = 80. A flat window makes
                // hn − ln zero, giving a NaN or infinite value.
                r = ((hn - closePrice) / (hn - ln)) * 100;

                data.get(i).wr = r;
            }
        }
    }

    /**
     * 乖离率
     */
    private static void calculateEnv2(List<KLineEntity> data) {
        // Computes the same 14-close envelope as calculateEnv, without tracking a running max or
        // min.
        int N = 14;// 计算多少日的

        for (int i = 0; i < data.size(); i++) {
            KLineEntity item = data.get(i);

            if (i < N) {
                item.envUpper = 0;
                item.envLower = 0;
                item.envMid = 0;
            } else {
                float ma = 0;
                for (int n = i; n > i - N; n--) {
                    ma += data.get(n).getClosePrice();
                }
                ma = ma / N;

                // The bands are the 14-close mean ±6%: a mean of 100 gives upper 106, lower 94 and
                // mid 100.
                float upper = ma * (float) 1.06;
                float lower = ma * (float) 0.94;

                //记录自己整体的
                item.envUpper = upper;
                item.envLower = lower;
                item.envMid = (float) ((upper + lower) / 2.0);

            }
        }

    }

    // 乖离率
    private static void calculateEnv(List<KLineEntity> data) {
        // max and min track the highest upper band and lowest lower band seen so far; each point
        // stores the extremes up to and including itself.
        float max = Float.MIN_VALUE;
        float min = Float.MAX_VALUE;
        // 记录最大值和最小值,用来调整显示范围的
        int N = 14;// 计算多少日的
        for (int i = 0; i < data.size(); i++) {
            KLineEntity item = data.get(i);

            if (i < N) {
                item.envUpper = 0;
                item.envLower = 0;
                item.envMid = 0;
            } else {
                float ma = 0;
                for (int n = i; n > i - N; n--) {
                    ma += data.get(n).getClosePrice();
                }
                ma = ma / N;

                float upper = ma * (float) 1.06;
                float lower = ma * (float) 0.94;

                //记录自己整体的
                item.envUpper = upper;
                item.envLower = lower;
                item.envMid = (float) ((upper + lower) / 2.0);
            }


            //这里对比现在的最大值
            if (data.get(i).envUpper > max && 0 != data.get(i).envUpper) {
                max = data.get(i).envUpper;
            }

            //和lower比较
            if (data.get(i).envLower < min && 0 != data.get(i).envLower) {
                min = data.get(i).envLower;
            }

            //全部保存起来
            item.envMax = max;
            item.envMin = min;

        }

    }

    //五日均量，十日均量
    private static void calculateVolumeMA(List<KLineEntity> dataList) {
        // Uses the same running-sum scheme as calculateMA, applied to volume with 5- and 10-period
        // windows.
        float volumeMA5 = 0;
        float volumeMA10 = 0;

        for (int i = 0; i < dataList.size(); i++) {
            KLineEntity entry = dataList.get(i);

            volumeMA5 += entry.getVolume();
            volumeMA10 += entry.getVolume();

            if (i >= 5) {
                volumeMA5 -= dataList.get(i - 5).getVolume();
                entry.MA5Volume = volumeMA5 / 5;
            } else {
                entry.MA5Volume = volumeMA5 / (i + 1);
            }

            if (i >= 10) {
                volumeMA10 -= dataList.get(i - 10).getVolume();
                entry.MA10Volume = volumeMA10 / 10;
            } else {
                entry.MA10Volume = volumeMA10 / (i + 1);
            }

        }

    }


    /**
     * calculateBOLL reads MA20Price, so calculateMA must run before it; the other calls read only
     * prices and can run in any order.
     */
    public static void calculate(List<KLineEntity> dataList) {
        calculateMA(dataList);
        calculateMACD(dataList);
        calculateBOLL(dataList);
        calculateRSI(dataList);
        // KDJ 指标
        calculateKDJ(dataList);
        //wr值
        calculateWR(dataList);
        //乖离率
        calculateEnv(dataList);

    }
}
