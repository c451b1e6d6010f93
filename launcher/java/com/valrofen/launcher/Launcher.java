// The start: runs the app under Robolectric with the backend stand-in and reads the phone's
// commands from standard input, printing the screen after each one.
package com.valrofen.launcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs under Robolectric's runner in native graphics mode on a 360x640 dp xhdpi screen, with
 * PhoneGeocoder installed as a shadow class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = PhoneGeocoder.class)
public class Launcher {

    public static void main(String[] args) {
        // The single @Test runs through JUnitCore so the whole session happens inside
        // Robolectric's sandbox; each failure's trace goes to standard error, and the exit code is
        // 1 on any failure and 0 otherwise.
        Result result = new JUnitCore().run(Launcher.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Phone phone = new Phone();
        System.out.println("backend: " + phone.server.url());
        phone.launch();
        System.out.print(phone.screen());
        // Commands are read until end of input or quit. Blank lines are skipped without output,
        // and an unknown command prints the usage but no screen. Every other command, even a
        // failed one, is followed by the screen.
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            List<String> words = words(line);
            if (words.isEmpty()) {
                continue;
            }
            System.out.println("> " + line.trim());
            String command = words.get(0);
            if (command.equals("quit")) {
                break;
            }
            try {
                switch (command) {
                    case "tap":
                        // The optional count picks among several matches, counting from 0, so tap
                        // "OK" 1 taps the second view showing OK.
                        phone.tap(words.get(1), words.size() > 2 ? Integer.parseInt(words.get(2)) : 0);
                        break;
                    case "type":
                        // The text is every word after the id, joined by single spaces. Math.min
                        // keeps subList valid, so a bare "type ID" sets empty text; with no id at
                        // all, get(1) throws and is reported as an error.
                        phone.type(words.get(1), String.join(" ", words.subList(Math.min(2, words.size()), words.size())));
                        break;
                    case "swipe":
                        // Down is the default; any word other than down means up.
                        phone.swipe(words.get(1), words.size() < 3 || words.get(2).equals("down"));
                        break;
                    case "launch":
                        phone.launch();
                        break;
                    case "back":
                        phone.back();
                        break;
                    case "allow":
                    case "deny":
                        phone.answerPermissions(command.equals("allow"));
                        break;
                    case "location":
                        phone.location(Double.parseDouble(words.get(1)), Double.parseDouble(words.get(2)),
                                words.size() > 3 ? words.get(3) : null);
                        break;
                    case "pick":
                        // A bare pick gives an empty array, which leaves the gallery empty.
                        File[] files = new File[words.size() - 1];
                        for (int i = 1; i < words.size(); i++) {
                            files[i - 1] = new File(words.get(i));
                        }
                        phone.pick(files);
                        break;
                    case "shot":
                        phone.shot(new File(words.get(1)));
                        System.out.println("saved " + words.get(1));
                        break;
                    case "wait":
                        phone.settle();
                        break;
                    default:
                        System.out.println("commands: tap ID|\"TEXT\" [N], type ID TEXT, swipe ID down|up, back, allow, deny, "
                                + "location LAT LON [ADDRESS], pick FILE..., shot FILE.png, launch, wait, quit");
                        continue;
                }
            } catch (RuntimeException e) {
                // Missing words, bad numbers and unmatched views arrive here as runtime exceptions
                // and are printed; an IOException from shot is not caught here and ends run as a
                // failure.
                System.out.println("error: " + e.getMessage());
            }
            System.out.print(phone.screen());
        }
        // The backend is shut down after quit or end of input.
        phone.stop();
    }

    /** Splits a line into words; "quoted text" is one word. */
    static List<String> words(String line) {
        List<String> words = new ArrayList<>();
        // A quoted run becomes one word without its quotes, and an empty pair gives an empty word;
        // otherwise any run of non-spaces is a word. Example: tap "Sign in" 2 gives tap, Sign in,
        // 2.
        Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
        while (m.find()) {
            words.add(m.group(1) != null ? m.group(1) : m.group(2));
        }
        return words;
    }
}
