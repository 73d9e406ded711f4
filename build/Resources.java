/*
 * Prepares library resources so that aapt1 can link them with the app's own. main unpacks each
 * AAR: jars go to the class path, res/ files go under target/libres, and the library's package is
 * read from its manifest. rewrite then edits every XML file of a library in place, using
 * fixStyleables for declare-styleable blocks and deleteTree for dropped directories. One aapt run
 * links all res directories, and a properties file records where the outputs are.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (generate-sources): puts the classes of the AARs in target/aar on the class
 * path, rewrites their res/ for Debian's aapt1, links them with src/main/res into target/wallet.ap_,
 * writes R.java for every package, and tells Robolectric where the binary resources are.
 * Usage: java build/Resources.java BASEDIR
 */
public class Resources {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath();
        Path target = base.resolve("target");
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Path libres = target.resolve("libres");
        // Emptied first because res files are copied without REPLACE_EXISTING, so leftovers from
        // an earlier run would make Files.copy throw.
        deleteTree(libres);
        List<String> packages = new ArrayList<>();
        List<String> resDirs = new ArrayList<>();
        List<Path> aars;
        // Both directories must exist, or Files.list throws. Sorting keeps the order of the -S
        // directories and of the packages the same from run to run.
        try (Stream<Path> s = Stream.concat(Files.list(target.resolve("aar")), Files.list(target.resolve("aar-test")))) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // Test dependencies (androidx.test:monitor) go to the test class path only.
            Path out = aar.getParent().endsWith("aar-test") ? testClasses : classes;
            Path res = libres.resolve(name);
            String pkg = null;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), out);
                    } else if (n.startsWith("res/") && !e.isDirectory()) {
                        // The entry keeps its res/ prefix, so files land in libres/<name>/res.
                        Path f = res.resolve(n);
                        Files.createDirectories(f.getParent());
                        Files.copy(zip.getInputStream(e), f);
                    } else if (n.equals("AndroidManifest.xml")) {
                        // Only the first package attribute is taken; a manifest without one leaves
                        // pkg null.
                        String m = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
                        if (pm.find()) pkg = pm.group(1);
                    }
                }
            }
            // Test AARs are never linked, though their res is copied. A package seen twice is
            // listed once, and a null package links its resources without a separate R class.
            if (Files.isDirectory(res.resolve("res")) && !out.equals(testClasses)) {
                rewrite(res.resolve("res"));
                resDirs.add(res.resolve("res").toString());
                if (pkg != null && !packages.contains(pkg)) packages.add(pkg);
            }
        }
        Path rOut = target.resolve("generated-sources/r");
        Files.createDirectories(rOut);
        Files.createDirectories(target.resolve("assets"));
        // The app's res is the first -S, and aapt gives the leftmost directory precedence when a
        // resource is defined twice. -m writes R.java into package directories under -J.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
        // --extra-packages, colon-separated, makes aapt write an R.java for each library package
        // too. --auto-add-overlay lets library directories add resources the app lacks.
        cmd.addAll(List.of("--auto-add-overlay", "--extra-packages", String.join(":", packages),
                "-I", FRAMEWORK, "-F", target.resolve("wallet.ap_").toString(), "-J", rOut.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit stops the build before the test config is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config,
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("wallet.ap_") + "\n"
                + "android_merged_assets=" + target.resolve("assets") + "\n"
                + "android_custom_package=com.norsalor.wallet\n");
    }

    /**
     * Later jars overwrite files from earlier ones. META-INF is skipped so the jars' manifests and
     * signatures don't collide.
     */
    static void unjar(InputStream in, Path out) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            Path f = out.resolve(e.getName());
            Files.createDirectories(f.getParent());
            Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** The textual rewrites that aapt1 needs in a library's res/ (see ../shared/ANDROID_BUILD.md). */
    static void rewrite(Path res) throws IOException {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.collect(Collectors.toList()); }
        // values-v31 and values-night-v31 match and, being above 29, are deleted; drawable-v21 is
        // kept. The walk below runs after the deletions, so files in deleted directories are not
        // read.
        Pattern version = Pattern.compile("-v(\\d+)(-|$)");
        for (Path d : dirs) {
            Matcher v = version.matcher(d.getFileName().toString());
            if (v.find() && Integer.parseInt(v.group(1)) > 29) deleteTree(d);
        }
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // Macros are gathered from all files before any file is rewritten, so a macro defined in
        // one file works in another. A name defined twice keeps the later file's value. The
        // definitions are removed along with their trailing whitespace.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        Map<Path, String> texts = new LinkedHashMap<>();
        for (Path f : files) {
            String t = Files.readString(f);
            Matcher m = macro.matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2));
            texts.put(f, macro.matcher(t).replaceAll(""));
        }
        boolean lStarDeclared = false;
        for (Map.Entry<Path, String> e : texts.entrySet()) {
            String t = e.getValue();
            for (Map.Entry<String, String> m : macros.entrySet()) {
                // With foo defined as @color/bar, >@macro/foo< becomes >@color/bar<, and
                // "@macro/foo" in an attribute becomes "@color/bar". The closing < or quote keeps
                // foo from matching @macro/foobar.
                t = t.replace("@macro/" + m.getKey() + "<", m.getValue() + "<")
                        .replace("\"@macro/" + m.getKey() + "\"", "\"" + m.getValue() + "\"");
            }
            // <id name="x"/> becomes <item type="id" name="x"/>, and a dimen whose value ends in
            // %, such as 50%, becomes an item of type dimen.
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            t = t.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
            // In layouts and other non-values directories, a quoted @id/ becomes @+id/, so the id
            // is created if nothing declares it.
            if (!e.getKey().getParent().getFileName().toString().startsWith("values")) {
                t = t.replace("\"@id/", "\"@+id/");
            }
            t = fixStyleables(t);
            // The styleable's android:lStar becomes a local attr android_lStar. It is declared as
            // a float only in the first such file in walk order, right after its <resources> tag,
            // so it is never declared twice.
            if (t.contains("<declare-styleable name=\"ColorStateListItem\">")) {
                t = t.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\"/>");
                if (!lStarDeclared) {
                    t = t.replaceFirst("<resources([^>]*)>", "<resources$1><attr name=\"android_lStar\" format=\"float\"/>");
                    lStarDeclared = true;
                }
            }
            Files.writeString(e.getKey(), t);
        }
    }

    /** In each declare-styleable: android: attrs lose their format, and an attr named twice is kept once. */
    static String fixStyleables(String t) {
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(t);
        StringBuilder sb = new StringBuilder();
        Pattern attr = Pattern.compile("(?s)<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)");
        while (m.find()) {
            String block = m.group();
            // Names are tracked per block, so one attr used in two styleables stays in both.
            Set<String> seen = new HashSet<>();
            Matcher a = attr.matcher(block);
            StringBuilder b = new StringBuilder();
            while (a.find()) {
                String name = a.group(1);
                // A repeated name becomes empty text. An android: attr is reduced to a bare
                // reference and loses its format and any enum children. For example,
                // android:textSize with format dimension plus attr a listed twice yields <attr
                // name="android:textSize"/> and a single attr a.
                String repl = !seen.add(name) ? "" : name.startsWith("android:") ? "<attr name=\"" + name + "\"/>" : a.group();
                a.appendReplacement(b, Matcher.quoteReplacement(repl));
            }
            a.appendTail(b);
            m.appendReplacement(sb, Matcher.quoteReplacement(b.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their parents; a missing path is a no-op.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
