/*
 * Checks SoundClassifier's verdicts on 0.1 s tones at 16 kHz, and how its memory of earlier events
 * changes later verdicts until reset. classify takes the samples, a start time and a length in ms.
 * It returns a result whose type names the event, or null for quiet or empty input.
 */
package com.solleza.ziyyy.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** SoundClassifier's rules on made-up 16 kHz frames: 0.1 s of a tone stands for an event of the given length. */
public class SoundClassifierTest {

    /**
     * 1600 samples at 16 kHz are 0.1 s. The RMS of a sine wave is peak/√2, so 1400 gives about 990
     * and 600 about 424.
     */
    static short[] tone(double hz, double peak) {
        short[] pcm = new short[1600];
        for (int i = 0; i < pcm.length; i++) {
            pcm[i] = (short) Math.round(peak * Math.sin(2 * Math.PI * hz * i / 16000));
        }
        return pcm;
    }

    @Test
    public void lowLoudIsSnoringMidSpeechIsTalkingElseOtherAndQuietIsDropped() {
        SoundClassifier classifier = new SoundClassifier(16000);
        assertEquals("snoring", classifier.classify(tone(140, 6000), 0, 1000).type);
        assertEquals("sleep_talking", classifier.classify(tone(1110, 2000), 10_000, 1500).type);
        // High pitch: no band or crossing points, and past both length windows.
        assertEquals("other", classifier.classify(tone(7000, 6000), 20_000, 12_000).type);
        // A 600 peak is too quiet to count, so it yields null rather than a type.
        assertNull(classifier.classify(tone(1110, 600), 40_000, 1000));
        assertNull(classifier.classify(new short[0], 50_000, 1000));
    }

    @Test
    public void regularRepeatsTurnAnEvenScoreIntoSnoring() {
        SoundClassifier classifier = new SoundClassifier(16000);
        // High pitch, 800 < RMS < 2000, 0.4 s: talking leads until the third event 2 s apart.
        assertEquals("sleep_talking", classifier.classify(tone(7000, 1400), 0, 400).type);
        assertEquals("sleep_talking", classifier.classify(tone(7000, 1400), 2000, 400).type);
        // The third event at an even 2 s spacing tips the verdict to snoring.
        assertEquals("snoring", classifier.classify(tone(7000, 1400), 4000, 400).type);
        // reset clears the history of earlier events, so the next event is judged alone again.
        classifier.reset();
        assertEquals("sleep_talking", classifier.classify(tone(7000, 1400), 6000, 400).type);
    }
}
