// Build step: converts the android.support libraries that Tangram, vlayout, VirtualView,
// UltraViewPager and ARouter are built on to androidx, with the served jetifier-processor.
// Usage: java -cp "target/build-tools/*" build/Jetify.java <input dir> <output dir>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        File in = new File(args[0]);
        File out = new File(args[1]);
        out.mkdirs();
        Set<FileMapping> files = new LinkedHashSet<>();
        for (File f : in.listFiles()) {
            File target = new File(out, f.getName());
            if (!target.exists() || target.lastModified() < f.lastModified()) {
                files.add(new FileMapping(f, target));
            }
        }
        if (files.isEmpty()) {
            return;
        }
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        processor.transform2(files, true, false);
    }
}
