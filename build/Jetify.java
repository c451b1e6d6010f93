/*
 * Runs Jetifier's default configuration over every input file, writing each transformed result
 * into the output directory under the input's own file name.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

// java -cp JETIFIER_CP build/Jetify.java OUTDIR IN.aar... : rewrites android.support to androidx
class Jetify {
    public static void main(String[] a) {
        Set<FileMapping> m = new HashSet<>();
        // a[0] is the output directory, so inputs start at index 1; each FileMapping pairs an
        // input with OUTDIR/<its name>.
        for (int i = 1; i < a.length; i++) m.add(new FileMapping(new File(a[i]), new File(a[0], new File(a[i]).getName())));
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null).transform2(m, true, false);
    }
}
