// Build step that Maven runs before compiling (exec-maven-plugin: java tools/AndroidBuild.java BASEDIR BUILD_DIR).
// It does what the Android Gradle plugin would: unpacks the classes of the AAR dependencies into
// target/classes (test AARs into target/test-classes), rewrites the aapt2-only syntax that Debian's
// aapt (aapt1) cannot read, links src/main/res with the AARs' resources against the framework into
// target/resources.ap_, keeps the generated R classes of the packages that hold no tracked R piece,
// and writes the test_config.properties that Robolectric reads.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Runs as a single-file program whose main works in a fixed order: unpackAll for the main AARs and
 * then the test AARs, one aapt call built from the manifest, framework, project and AAR resource
 * and asset folders, a copy pass over the generated R files, and finally the Robolectric config.
 * The test pass gets the main AAR names as its skip set, so an AAR found in both folders is
 * unpacked only into target/classes. State kept between runs is the unpacked folders under
 * target/aar and the stamp files under META-INF/aar in each classes folder. r-gen and
 * generated-sources/r are rebuilt from scratch on every run. If aapt fails, the build stops before
 * the R copy.
 */
public class AndroidBuild {
    /**
     * Passed to aapt with -I, so the framework resources are linked against but not packaged into
     * resources.ap_.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /** Packages of this project whose code reads an aapt-generated R. */
    static final List<String> OWN_R = List.of("com.dranemex.basemvvmlibrary",
            "com.garmedex.armscomponent.commonres");

    public static void main(String[] args) throws Exception {
        // With no arguments, the current directory is the base and base/target is the build
        // folder. A relative BUILD_DIR resolves against the working directory, not against
        // BASEDIR.
        Path base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        Path target = args.length > 1 ? Paths.get(args[1]).toAbsolutePath() : base.resolve("target");
        Path work = target.resolve("aar");
        Set<String> mainAars = unpackAll(target.resolve("aars-main"), work, target.resolve("classes"), Set.of());
        // Only the main AARs give resources, assets and packages to aapt; the test AARs only add
        // classes to test-classes.
        unpackAll(target.resolve("aars-test"), work, target.resolve("test-classes"), mainAars);

        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-F", target.resolve("resources.ap_").toString()));
        Path gen = target.resolve("r-gen");
        // r-gen is cleared first so that R files from packages dropped since the last run cannot
        // reach the copy pass.
        deleteTree(gen);
        Files.createDirectories(gen);
        // The project res is the first -S folder, and aapt1 lets the first match from left to
        // right take precedence, so it overrides AAR resources of the same name.
        cmd.addAll(List.of("-J", gen.toString(), "-S", base.resolve("src/main/res").toString()));
        // The TreeSet keeps the packages sorted and drops a name given twice, for example an AAR
        // manifest that repeats an OWN_R package.
        Set<String> packages = new TreeSet<>(OWN_R);
        for (String aar : mainAars) {
            Path dir = work.resolve(aar);
            if (Files.isDirectory(dir.resolve("res"))) {
                cmd.addAll(List.of("-S", dir.resolve("res").toString()));
            }
            // Every main AAR manifest must name a package; manifestPackage throws otherwise, which
            // stops the build.
            packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
        }
        for (Path assets : assetDirs(base, work, mainAars)) {
            cmd.addAll(List.of("-A", assets.toString()));
        }
        // aapt writes one R.java for each listed package, all with the same merged ids. For
        // example, packages a.b:c.d give r-gen/a/b/R.java and r-gen/c/d/R.java.
        cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        // inheritIO sends aapt's output to the Maven log, and waitFor blocks until aapt exits.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
        }

        Set<String> tracked = trackedRPackages(base.resolve("src/main/java"));
        Path out = target.resolve("generated-sources/r");
        deleteTree(out);
        try (Stream<Path> files = Files.walk(gen)) {
            for (Path r : files.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
                String pkg = gen.relativize(r.getParent()).toString().replace(File.separatorChar, '.');
                // A package that already has an R or R$Name source in src/main/java is skipped, so
                // those sources stay the only R for it.
                if (tracked.contains(pkg)) {
                    continue;
                }
                Path dest = out.resolve(gen.relativize(r));
                Files.createDirectories(dest.getParent());
                // No replace option is needed, because out was deleted above and every destination
                // is therefore new.
                Files.copy(r, dest);
            }
        }

        // The file is written under test-classes so it lands on the test classpath at
        // com/android/tools. It points at the src manifest itself, since aapt was given that
        // manifest unmerged.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // All paths are absolute, because base and target were made absolute, so the file works
        // from any working directory.
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + manifestPackage(base.resolve("src/main/AndroidManifest.xml")) + "\n");
    }

    /** Unpacks each AAR once; returns the names of the AARs in the folder (less those to skip). */
    static Set<String> unpackAll(Path aars, Path work, Path classes, Set<String> skip) throws IOException {
        Set<String> names = new TreeSet<>();
        // A missing folder gives an empty set, for example in a project with no test AARs.
        if (!Files.isDirectory(aars)) {
            return names;
        }
        try (Stream<Path> list = Files.list(aars)) {
            // Sorting keeps the unpacking order the same on every run. That order decides which
            // jar's class wins when two jars hold the same path, since unzip overwrites.
            for (Path aar : list.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                if (skip.contains(name)) {
                    continue;
                }
                names.add(name);
                Path dir = work.resolve(name);
                Path stamp = classes.resolve("META-INF/aar/" + name);
                // A stamp plus an unpacked folder means an earlier run finished this AAR; deleting
                // either one forces a fresh unpack. The stamp is written only after all the jars
                // are copied, so a run that was cut off redoes the AAR.
                if (Files.exists(stamp) && Files.isDirectory(dir)) {
                    continue;
                }
                deleteTree(dir);
                // The whole AAR is unpacked, and its res folder is rewritten in place before aapt
                // reads it.
                unzip(aar, dir, e -> true);
                rewriteResources(dir.resolve("res"));
                List<Path> jars = new ArrayList<>();
                jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                        libs.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add);
                    }
                }
                for (Path jar : jars) {
                    if (Files.exists(jar)) {
                        // Jar manifests are left out so the jars' MANIFEST.MF files do not
                        // overwrite one another in the shared classes folder.
                        unzip(jar, classes, e -> !e.equals("META-INF/MANIFEST.MF"));
                    }
                }
                Files.createDirectories(stamp.getParent());
                Files.writeString(stamp, name);
            }
        }
        return names;
    }

    /** aapt1 reads no &lt;id&gt; tag: writes each as an item of type id. */
    static void rewriteResources(Path res) throws IOException {
        if (!Files.isDirectory(res)) {
            return;
        }
        // Only the self-closing form with name as its sole attribute matches, so <id name="foo"/>
        // becomes <item type="id" name="foo"/>. An id tag with other attributes or a body is left
        // as it is.
        Pattern id = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : files.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String text = Files.readString(f);
                String fixed = id.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
                // A file is written only when something changed, so untouched files keep their
                // timestamps.
                if (!fixed.equals(text)) {
                    Files.writeString(f, fixed);
                }
            }
        }
    }

    /**
     * Project assets come first, then each AAR's assets in the set's order, which is the sorted
     * name order from unpackAll.
     */
    static List<Path> assetDirs(Path base, Path work, Set<String> aars) {
        List<Path> dirs = new ArrayList<>();
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            dirs.add(base.resolve("src/main/assets"));
        }
        for (String aar : aars) {
            if (Files.isDirectory(work.resolve(aar).resolve("assets"))) {
                dirs.add(work.resolve(aar).resolve("assets"));
            }
        }
        return dirs;
    }

    /**
     * Collects the package of every R.java or R$Name.java under src from its folder path, so
     * src/com/x/R.java gives com.x and a file directly in src gives the empty string. A missing
     * src folder makes Files.walk throw.
     */
    static Set<String> trackedRPackages(Path src) throws IOException {
        try (Stream<Path> files = Files.walk(src)) {
            return files.filter(f -> f.getFileName().toString().matches("R(\\$\\w+)?\\.java"))
                    .map(f -> src.relativize(f.getParent()).toString().replace(File.separatorChar, '.'))
                    .collect(Collectors.toCollection(TreeSet::new));
        }
    }

    /**
     * The first text match of package="..." wins, because the XML is not parsed. A manifest
     * without one throws, which stops main.
     */
    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) {
            throw new IllegalStateException("no package in " + manifest);
        }
        return m.group(1);
    }

    /**
     * Entries whose normalised path leaves dest, such as ../x, are skipped, and so are entries
     * that keep rejects. Files.copy reads only up to the end of the current entry, and
     * REPLACE_EXISTING lets a later zip overwrite an earlier one.
     */
    static void unzip(Path zip, Path dest, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest) || !keep.test(e.getName())) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * A missing folder is a no-op. Reverse order of the walked paths puts children before their
     * parent folder, so each folder is empty by the time it is deleted.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path f : files.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                Files.delete(f);
            }
        }
    }
}
