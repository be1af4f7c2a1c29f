/*
 * Classifies one sound event as snoring, sleep talking or other by rule-based scoring. classify
 * extracts RMS amplitude, zero-crossing rate and three band energies sampled with the Goertzel
 * recurrence, then drops events whose RMS is below 500. Surviving features are appended to a
 * history of at most 20 events and scored in classifyEvent. The periodicity rule reads that shared
 * history, so results depend on earlier calls; reset clears it, and every access to it holds a
 * lock on the list.
 */
package com.solleza.ziyyy.sleep;

import java.util.ArrayList;
import java.util.List;

/**
 * 声音分类核心算法
 * - 振幅分析 → 阈值检测 → 频率特征提取 → 时长判断 → 规则匹配
 * - 区分: sleep_talking / snoring / other
 */
public class SoundClassifier {
    private static final String TAG = "SoundClassifier";

    // 音频参数
    private final int sampleRate;

    // 频率带阈值 (Hz)
    private static final double SPEECH_MIN_FREQ = 300;
    /**
     * The low band (50–500 Hz) and mid band (300–3000 Hz) overlap between 300 and 500 Hz, so
     * energy there counts toward both ratios.
     */
    private static final double SPEECH_MAX_FREQ = 3000;
    private static final double SNORING_MAX_FREQ = 500;

    // 分类阈值（可根据环境调优）
    private static final double SNORING_THRESHOLD = 2000;    // 打鼾振幅阈值
    private static final double SLEEP_TALK_THRESHOLD = 800;  // 梦话振幅阈值
    /**
     * Compared with the RMS of the whole event. Kept silence lowers that value, so an event whose
     * frames passed the service's 800 per-frame test can still fall below 500.
     */
    private static final double NOISE_THRESHOLD = 500;

    // 周期性检测参数
    private static final double SNORING_MIN_INTERVAL = 0.8;  // 打鼾最小间隔(秒)
    /**
     * Start-to-start gaps between consecutive events must fall within 0.8–4.0 s to count toward
     * periodicity.
     */
    private static final double SNORING_MAX_INTERVAL = 4.0;  // 打鼾最大间隔(秒)

    // 历史记录用于周期性检测
    private static final int MAX_HISTORY = 20;
    /**
     * Oldest-first history that includes the current event; capped at MAX_HISTORY by removing
     * index 0.
     */
    private final List<SoundEvent> recentEvents = new ArrayList<>();

    /**
     * Per-event features; the band fields hold averaged Goertzel magnitudes, not powers.
     */
    public static class SoundEvent {
        public long timestampMs;
        public double amplitude;
        public double lowFreqEnergy;
        public double midFreqEnergy;
        public double highFreqEnergy;
        public double durationMs;
        public double zeroCrossingRate;

        /**
         * Share of the summed band magnitudes, or 0 when all three are zero.
         */
        public double getLowFreqRatio() {
            double total = lowFreqEnergy + midFreqEnergy + highFreqEnergy;
            return total > 0 ? lowFreqEnergy / total : 0;
        }

        public double getMidFreqRatio() {
            double total = lowFreqEnergy + midFreqEnergy + highFreqEnergy;
            return total > 0 ? midFreqEnergy / total : 0;
        }
    }

    public static class ClassificationResult {
        public String type;
        public double confidence;
        public String description;

        public ClassificationResult(String type, double confidence, String description) {
            this.type = type;
            this.confidence = confidence;
            this.description = description;
        }
    }

    public SoundClassifier(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /**
     * 对一段音频进行分类
     * @param audioData  short 数组 PCM数据
     * @param startTimeMs 事件开始时间(Unix ms)
     * @param durationMs  事件时长(ms)
     * @return 分类结果，如果是无意义事件返回null
     */
    public ClassificationResult classify(short[] audioData, long startTimeMs, long durationMs) {
        // 1. 提取特征
        SoundEvent event = extractFeatures(audioData, startTimeMs, durationMs);
        // Null comes back here only for null or empty data.
        if (event == null) return null;

        // 2. 过滤静音
        if (event.amplitude < NOISE_THRESHOLD) return null;

        // 3. 记录历史用于周期性检测
        synchronized (recentEvents) {
            // The event is added before scoring, so checkPeriodicity sees it as the newest entry.
            recentEvents.add(event);
            if (recentEvents.size() > MAX_HISTORY) {
                recentEvents.remove(0);
            }
        }

        // 4. 规则匹配分类
        return classifyEvent(event);
    }

    /**
     * Computes RMS, peak and zero crossings in one pass, then runs three Goertzel band sweeps.
     */
    private SoundEvent extractFeatures(short[] audioData, long startTimeMs, long durationMs) {
        if (audioData == null || audioData.length == 0) return null;

        SoundEvent event = new SoundEvent();
        event.timestampMs = startTimeMs;
        event.durationMs = durationMs;

        // 计算RMS振幅
        double sumSquares = 0;
        double peak = 0;
        int zeroCrossings = 0;

        for (int i = 0; i < audioData.length; i++) {
            double val = audioData[i];
            sumSquares += val * val;
            if (Math.abs(val) > peak) peak = Math.abs(val);

            // A crossing is any sign change with zero counted as non-negative, so {1, -1, 1, -1}
            // has 3 crossings.
            if (i > 0 && ((audioData[i-1] >= 0 && audioData[i] < 0) ||
                    (audioData[i-1] < 0 && audioData[i] >= 0))) {
                zeroCrossings++;
            }
        }

        event.amplitude = Math.sqrt(sumSquares / audioData.length);
        // Rate per sample: a pure tone of f Hz gives about 2f crossings per second, so at 16 kHz a
        // rate of 0.1 corresponds to roughly 800 Hz and 0.3 to 2400 Hz.
        event.zeroCrossingRate = (double) zeroCrossings / audioData.length;

        // 简化频率分析 (using energy in frequency bands via goertzel-like approach)
        double[] freqBands = computeFrequencyBands(audioData);
        event.lowFreqEnergy = freqBands[0];  // < 500Hz
        event.midFreqEnergy = freqBands[1];  // 300-3000Hz (语音范围)
        event.highFreqEnergy = freqBands[2]; // > 3000Hz

        return event;
    }

    /**
     * 简易多频率能量分析
     * 使用 Goertzel 算法计算特定频率的能量
     */
    private double[] computeFrequencyBands(short[] data) {
        // 采样几个关键频率来估计频带能量
        double lowEnergy = 0, midEnergy = 0, highEnergy = 0;

        // 低频：50Hz - 500Hz
        lowEnergy = goertzelBandEnergy(data, 50, SNORING_MAX_FREQ);
        // 中频：300Hz - 3000Hz
        midEnergy = goertzelBandEnergy(data, SPEECH_MIN_FREQ, SPEECH_MAX_FREQ);
        // 高频：3000Hz - 8000Hz
        highEnergy = goertzelBandEnergy(data, SPEECH_MAX_FREQ, Math.min(8000, sampleRate / 2));

        // With sampleRate 16000 the high band's upper limit is min(8000, 8000) = 8000, which
        // goertzelBandEnergy skips as the Nyquist frequency.
        return new double[]{lowEnergy, midEnergy, highEnergy};
    }

    /**
     * Goertzel 算法计算频带能量（取频带内多个采样频率的平均）
     */
    private double goertzelBandEnergy(short[] data, double freqLow, double freqHigh) {
        double totalEnergy = 0;
        int count = 0;
        // Up to eleven probe frequencies from freqLow to freqHigh in tenths are averaged; for
        // 50–500 Hz the step is 45 Hz (50, 95, …, 500). Probes at or above Nyquist are skipped, so
        // 3000–8000 Hz at 16 kHz averages ten probes.
        double step = (freqHigh - freqLow) / 10;

        for (double freq = freqLow; freq <= freqHigh; freq += step) {
            if (freq <= 0 || freq >= sampleRate / 2.0) continue;
            double energy = goertzelMagnitude(data, freq);
            totalEnergy += energy;
            count++;
        }

        return count > 0 ? totalEnergy / count : 0;
    }

    /**
     * Goertzel 算法单频率能量
     */
    private double goertzelMagnitude(short[] data, double targetFreq) {
        int n = data.length;
        // The target is rounded to the nearest DFT bin of an n-sample window. For n = 1024 at 16
        // kHz, 95 Hz gives 1024·95/16000 ≈ 6.08, so k = 6 (93.75 Hz), and short events can map
        // neighbouring probes onto the same bin.
        double k = (int) (0.5 + (n * targetFreq / sampleRate));
        double omega = 2.0 * Math.PI * k / n;
        double coeff = 2.0 * Math.cos(omega);

        double s0 = 0, s1 = 0, s2 = 0;
        for (int i = 0; i < n; i++) {
            // Samples are scaled to about [-1, 1) before the second-order recurrence.
            s0 = data[i] / 32768.0 + coeff * s1 - s2;
            s2 = s1;
            s1 = s0;
        }

        // Goertzel power s1² + s2² − coeff·s1·s2, square-rooted to a magnitude; Math.abs keeps the
        // root real.
        return Math.sqrt(Math.abs(s1 * s1 + s2 * s2 - coeff * s1 * s2));
    }

    /**
     * 基于规则的分类决策树
     */
    private ClassificationResult classifyEvent(SoundEvent event) {
        // otherScore is never incremented, so "other" is the fallback when neither score leads
        // with at least 2.0.
        double snoringScore = 0;
        double talkingScore = 0;
        double otherScore = 0;

        // === 频率特征规则 ===
        // 打鼾：低频为主
        if (event.getLowFreqRatio() > 0.5) {
            snoringScore += 3.0;
        } else if (event.getLowFreqRatio() > 0.35) {
            snoringScore += 1.5;
        }

        // 梦话：中频为主
        if (event.getMidFreqRatio() > 0.5) {
            talkingScore += 3.0;
        } else if (event.getMidFreqRatio() > 0.35) {
            talkingScore += 1.5;
        }

        // === 频率变化率规则 ===
        // 打鼾：零交叉率低（更集中的低频）
        if (event.zeroCrossingRate < 0.1) {
            // At exactly 0.1, snoring gets +1.0 from the next branch while the talking rule below,
            // which needs more than 0.1, adds nothing.
            snoringScore += 2.0;
        } else if (event.zeroCrossingRate < 0.15) {
            snoringScore += 1.0;
        }

        // 梦话：零交叉率中等
        if (event.zeroCrossingRate > 0.1 && event.zeroCrossingRate < 0.3) {
            talkingScore += 2.0;
        }

        // === 振幅特征规则 ===
        if (event.amplitude > SNORING_THRESHOLD) {
            snoringScore += 1.0;
        }
        // An amplitude of exactly 2000 gives snoring nothing (it needs more than 2000) but gives
        // talking 0.5.
        if (event.amplitude > SLEEP_TALK_THRESHOLD && event.amplitude < SNORING_THRESHOLD) {
            talkingScore += 2.0;
        } else if (event.amplitude >= SNORING_THRESHOLD) {
            talkingScore += 0.5;  // 大声也可能是说梦话
        }

        // === 时长特征 ===
        // 打鼾：持续 0.2-2.5秒
        if (event.durationMs >= 200 && event.durationMs <= 2500) {
            snoringScore += 1.5;
        }
        // 梦话：持续 0.3-10秒
        if (event.durationMs >= 300 && event.durationMs <= 10000) {
            talkingScore += 1.5;
        }

        // === 周期性检测 ===
        if (checkPeriodicity(event)) {
            snoringScore += 3.0;  // 周期性检测是打鼾的强指标
        }

        // === 短促 ===
        if (event.durationMs < 1000 && event.amplitude > SNORING_THRESHOLD) {
            snoringScore += 1.0;
        }

        // === 决策 ===
        double totalScore = snoringScore + talkingScore + otherScore;
        String resultType;
        double confidence;
        String description;

        // 最小阈值要求：得分至少要达到2.0
        if (snoringScore > talkingScore && snoringScore > otherScore && snoringScore >= 2.0) {
            // Confidence is the winning score over total plus one. For example, low ratio 0.6
            // (+3), mid ratio 0.3, ZCR 0.05 (+2), RMS 2500 (+1 snoring, +0.5 talking) and 1.5 s
            // (+1.5 each) give snoring 7.5 and talking 2.0, so 7.5/10.5 ≈ 0.71.
            confidence = snoringScore / (totalScore + 1.0);
            resultType = "snoring";
            description = "检测到规律性低频声音，疑似打鼾";
        } else if (talkingScore > snoringScore && talkingScore > otherScore && talkingScore >= 2.0) {
            confidence = talkingScore / (totalScore + 1.0);
            resultType = "sleep_talking";
            description = "检测到语音特征声音，疑似梦话";
        } else {
            // This equals 1/(total+1): a 3–3 tie gives 1/7 ≈ 0.14, so more combined evidence
            // lowers the fallback confidence.
            confidence = 1.0 - (totalScore / (totalScore + 1.0));
            resultType = "other";
            description = "检测到异常声音";
        }

        return new ClassificationResult(resultType, confidence, description);
    }

    /**
     * 周期性检测：检查最近事件序列中是否存在规律性间隔
     */
    private boolean checkPeriodicity(SoundEvent currentEvent) {
        synchronized (recentEvents) {
            // The list already holds the current event, so at least two earlier events are needed.
            if (recentEvents.size() < 3) return false;

            // 收集相邻事件之间的间隔
            List<Long> intervals = new ArrayList<>();
            // Gaps outside 0.8–4.0 s are skipped rather than ending the scan.
            for (int i = 1; i < recentEvents.size(); i++) {
                long diff = recentEvents.get(i).timestampMs - recentEvents.get(i - 1).timestampMs;
                double diffSeconds = diff / 1000.0;
                if (diffSeconds >= SNORING_MIN_INTERVAL && diffSeconds <= SNORING_MAX_INTERVAL) {
                    intervals.add(diff);
                }
            }

            if (intervals.size() < 2) return false;

            // 检查间隔的一致性（变异系数）
            double meanInterval = 0;
            for (long interval : intervals) {
                meanInterval += interval;
            }
            meanInterval /= intervals.size();

            double variance = 0;
            for (long interval : intervals) {
                variance += Math.pow(interval - meanInterval, 2);
            }
            variance /= intervals.size();
            // Population coefficient of variation. Gaps of 2000 and 2200 ms give mean 2100,
            // standard deviation 100 and cv ≈ 0.05 (periodic), while 1000 and 3000 give cv 0.5
            // (not periodic).
            double cv = meanInterval > 0 ? Math.sqrt(variance) / meanInterval : 1.0;

            // 变异系数 < 0.3 视为周期性（间隔比较一致）
            return cv < 0.3;
        }
    }

    /**
     * SleepRecordService calls this at each recording start.
     */
    public void reset() {
        synchronized (recentEvents) {
            recentEvents.clear();
        }
    }
}
