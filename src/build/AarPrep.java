import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (exec-maven-plugin, Java source-launcher mode: {@code java AarPrep.java k=v ...}).
 *
 * <ol>
 *   <li>unpacks every AAR that Maven resolved (lists written by dependency:build-classpath);
 *   <li>copies each AAR's classes.jar and libs/*.jar contents into target/classes (test-only AARs
 *       into target/test-classes), so javac, kotlinc and surefire see them;
 *   <li>runs Debian's aapt (v1) once over the app's res/ plus every AAR's res/, producing R.java
 *       (final ids) for the app package and, via --extra-packages, for every library package
 *       that has resources, and a resources apk;
 *   <li>writes com/android/tools/test_config.properties so Robolectric finds manifest, apk and
 *       assets.
 * </ol>
 */
public class AarPrep {
  static Map<String, String> opt = new HashMap<>();

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      int i = a.indexOf('=');
      opt.put(a.substring(0, i), a.substring(i + 1));
    }
    long t0 = System.currentTimeMillis();
    Path work = Paths.get(opt.get("work"));
    Path classes = Paths.get(opt.get("classes"));
    Path testClasses = Paths.get(opt.get("testClasses"));
    Path rDir = Paths.get(opt.get("rDir"));
    Path manifest = Paths.get(opt.get("manifest"));
    Path appRes = Paths.get(opt.get("res"));
    Path appAssets = Paths.get(opt.get("assets"));

    List<Path> mainAars = readList(Paths.get(opt.get("mainAars")));
    List<Path> testOnly = readList(Paths.get(opt.get("testAars")));
    testOnly.removeAll(mainAars);

    // nothing to do when the AAR lists, the manifest, res/ and assets/ are as at the last run
    String stamp = mainAars + "|" + testOnly + "|" + fingerprint(manifest) + fingerprint(appRes) + fingerprint(appAssets);
    Path stampFile = work.resolve("stamp.txt");
    if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.isDirectory(rDir)
        && Files.exists(testClasses.resolve("com/android/tools/test_config.properties"))) {
      System.out.println("AarPrep: up to date");
      return;
    }

    Path unpacked = work.resolve("unpacked");
    deleteTree(unpacked);
    deleteTree(work.resolve("class-index"));
    Files.createDirectories(unpacked);
    Files.createDirectories(classes);
    Files.createDirectories(testClasses);

    List<Path> resDirs = new ArrayList<>();
    LinkedHashSet<String> libPackages = new LinkedHashSet<>();
    Path mergedAssets = work.resolve("assets");
    deleteTree(mergedAssets);
    Files.createDirectories(mergedAssets);

    String appPackage = manifestPackage(manifest);

    for (boolean test : new boolean[] {false, true}) {
      for (Path aar : test ? testOnly : mainAars) {
        Path dir = unpacked.resolve(dirName(aar));
        // AndroidX itself still ships android.support.v4.* AIDL classes: never jetify it
        boolean androidx = aar.toString().replace('\\', '/').contains("/androidx/")
            || aar.toString().replace('\\', '/').contains("/com/google/android/material/");
        if (!androidx && usesSupportLibrary(aar)) aar = jetify(aar, work.resolve("jetified").resolve(aar.getFileName()));
        unzip(aar, dir, null);
        Path into = test ? testClasses : classes;
        Path classesJar = dir.resolve("classes.jar");
        List<String> index = new ArrayList<>();
        if (Files.exists(classesJar)) index.addAll(unzip(classesJar, into, AarPrep::keepClassEntry));
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) {
          try (Stream<Path> s = Files.list(libs)) {
            for (Path jar : s.filter(p -> p.toString().endsWith(".jar")).sorted().collect(Collectors.toList())) {
              index.addAll(unzip(jar, into, AarPrep::keepClassEntry));
            }
          }
        }
        Path idx = work.resolve("class-index").resolve(dir.getFileName() + ".txt");
        Files.createDirectories(idx.getParent());
        Files.write(idx, index.stream().filter(n -> n.endsWith(".class")).collect(Collectors.toList()));
        if (test) continue;
        Path res = dir.resolve("res");
        boolean hasRes = Files.isDirectory(res) && hasFiles(res);
        if (hasRes) {
          fixResources(res);
          resDirs.add(res);
        }
        Path rTxt = dir.resolve("R.txt");
        boolean hasSymbols = Files.exists(rTxt) && Files.size(rTxt) > 0;
        Path libManifest = dir.resolve("AndroidManifest.xml");
        if ((hasRes || hasSymbols) && Files.exists(libManifest)) {
          String pkg = manifestPackage(libManifest);
          if (pkg != null && !pkg.equals(appPackage)) libPackages.add(pkg);
        }
        Path assets = dir.resolve("assets");
        if (Files.isDirectory(assets)) copyTree(assets, mergedAssets);
      }
    }
    if (Files.isDirectory(appAssets)) copyTree(appAssets, mergedAssets); // app wins

    // aapt: first -S has the highest priority (app, then libraries in Maven's resolution order)
    deleteTree(rDir);
    Files.createDirectories(rDir);
    Path apk = work.resolve("resources.ap_");
    List<String> cmd = new ArrayList<>(List.of(
        opt.get("aapt"), "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(),
        "-I", opt.get("frameworkRes"),
        "-J", rDir.toString(),
        "-F", apk.toString(),
        "-A", mergedAssets.toString(),
        "--output-text-symbols", work.toString()));
    if (Files.isDirectory(appRes)) {
      cmd.add("-S");
      cmd.add(appRes.toString());
    }
    for (Path r : resDirs) {
      cmd.add("-S");
      cmd.add(r.toString());
    }
    if (!libPackages.isEmpty()) {
      cmd.add("--extra-packages");
      cmd.add(String.join(":", libPackages));
    }
    Files.write(work.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd).getBytes(StandardCharsets.UTF_8));
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    Files.write(work.resolve("aapt-output.txt"), out.getBytes(StandardCharsets.UTF_8));
    // aapt v1 is chatty about harmless things; show only errors unless it failed
    if (rc != 0) {
      System.err.println(out);
      System.err.println("aapt failed (exit " + rc + "); command in " + work.resolve("aapt-command.txt"));
      System.exit(1);
    }

    // Robolectric (binary resources) reads this file from the test class path
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    props.setProperty("android_merged_assets", mergedAssets.toAbsolutePath().toString());
    props.setProperty("android_custom_package", appPackage);
    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    try (OutputStream os = Files.newOutputStream(cfg)) {
      props.store(os, "written by src/build/AarPrep.java");
    }
    Files.writeString(stampFile, stamp);
    System.out.printf("AarPrep: %d main AARs (%d with res, R for %d library packages), %d test-only AARs, %.1fs%n",
        mainAars.size(), resDirs.size(), libPackages.size(), testOnly.size(),
        (System.currentTimeMillis() - t0) / 1000.0);
  }

  /**
   * aapt v1 (Android 10) cannot read some resource XML that AGP's aapt2 accepts, and links against the
   * API 29 framework. Rewrites an unpacked AAR's res/ in place (never the app's own res/):
   * <ul>
   *   <li>res dirs for API 30+ (-v30 .. -v35) are dropped: they name framework resources API 29 lacks;
   *   <li>{@code "@id/x"} in layouts etc. -> {@code "@+id/x"} (aapt v1 resolves ids in file order);
   *   <li>{@code <dimen>30%</dimen>} -> {@code <item type="dimen" format="fraction">} (aapt v1: "Fraction types not allowed");
   *   <li>{@code <attr name="android:x" format=".."/>} in a declare-styleable loses the format (else "already defined");
   *   <li>{@code <id name="x"/>} -> {@code <item type="id" name="x"/>} (aapt v1: "Found tag id where item is expected");
   *   <li>{@code <macro name="m">v</macro>} (material 1.6+) is deleted and every {@code @macro/m} replaced by v;
   *   <li>an attr listed twice in one declare-styleable (constraintlayout 2.1) keeps its first entry;
   *   <li>framework attrs newer than API 29 (android:lStar, API 31) become app attrs whose R field name is
   *       the same ({@code android_lStar} -> R.styleable.X_android_lStar), so library bytecode still links.
   * </ul>
   */
  static final Map<String, String> NEW_FRAMEWORK_ATTRS = new LinkedHashMap<>();
  static {
    NEW_FRAMEWORK_ATTRS.put("lStar", "float");
  }
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
  static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  static final Pattern SIMPLE_ATTR = Pattern.compile("<attr\\b([^>]*)/>");
  static final Pattern NAME_ATTR = Pattern.compile("\\bname=\"([^\"]+)\"");
  static final Pattern FORMAT_ATTR = Pattern.compile("\\s+format=\"[^\"]*\"");
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
  static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");

  static void fixResources(Path res) throws IOException {
    String fx = opt.getOrDefault("fixups", "true");
    if ("false".equals(fx)) return;
    // fixups=true (all) or fixups=-name,-name to switch single ones off (for probing)
    java.util.function.Predicate<String> on = n -> !fx.contains("-" + n);
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) {
      files = s.filter(f -> f.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
    }
    // resources for API 30+ may name framework resources that the API 29 framework lacks: drop them,
    // Robolectric then uses the unversioned ones
    List<Path> dirs;
    try (Stream<Path> s = Files.list(res)) {
      dirs = s.filter(Files::isDirectory).collect(Collectors.toList());
    }
    for (Path d : dirs) {
      Matcher v = VERSION_QUALIFIER.matcher(d.getFileName().toString());
      if (on.test("v30") && v.find() && Integer.parseInt(v.group(1)) > 29) {
        deleteTree(d);
        files.removeIf(f -> f.startsWith(d));
      }
    }
    Map<String, String> text = new LinkedHashMap<>();
    Map<String, String> macros = new LinkedHashMap<>();
    for (Path f : files) {
      String t = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
      if (on.test("macro") && t.contains("<macro")) {
        Matcher m = MACRO.matcher(t);
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
        t = MACRO.matcher(t).replaceAll("");
      }
      text.put(f.toString(), t);
    }
    // macros may refer to other macros
    for (int round = 0; round < 5; round++) {
      for (Map.Entry<String, String> e : macros.entrySet()) {
        String v = e.getValue();
        for (Map.Entry<String, String> o : macros.entrySet()) v = v.replace("@macro/" + o.getKey(), o.getValue());
        e.setValue(v);
      }
    }
    for (Path f : files) {
      String t = text.get(f.toString());
      String orig = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
      if (!macros.isEmpty() && t.contains("@macro/")) {
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
          String v = macros.get(m.group(1));
          m.appendReplacement(sb, Matcher.quoteReplacement(v != null ? v : m.group()));
        }
        m.appendTail(sb);
        t = sb.toString();
      }
      // aapt v1 wants @+id/ where an id is used before the view that declares it
      if (on.test("plusid") && !f.getParent().getFileName().toString().startsWith("values")) t = t.replace("\"@id/", "\"@+id/");
      // aapt v1: "Fraction types not allowed" in <dimen> (material 1.6+)
      if (on.test("fraction") && t.contains("%</dimen>")) t = FRACTION_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      if (on.test("idtag") && t.contains("<id")) t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
      if (on.test("styleable") && t.contains("<declare-styleable")) {
        Matcher m = STYLEABLE.matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
          Set<String> seen = new HashSet<>();
          Matcher a = SIMPLE_ATTR.matcher(m.group(2));
          StringBuilder body = new StringBuilder();
          while (a.find()) {
            Matcher n = NAME_ATTR.matcher(a.group(1));
            String name = n.find() ? n.group(1) : "";
            String repl = a.group();
            if (name.startsWith("android:")) repl = "<attr" + FORMAT_ATTR.matcher(a.group(1)).replaceAll("") + "/>";
            a.appendReplacement(body, seen.add(name) ? Matcher.quoteReplacement(repl) : "");
          }
          a.appendTail(body);
          m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
        }
        m.appendTail(sb);
        t = sb.toString();
      }
      for (Map.Entry<String, String> e : NEW_FRAMEWORK_ATTRS.entrySet()) {
        String a = e.getKey();
        if (!on.test("lstar") || !t.contains("android:" + a)) continue;
        t = t.replace("<attr name=\"android:" + a + "\"/>", "<attr name=\"android_" + a + "\" format=\"" + e.getValue() + "\"/>");
        t = t.replace(" android:" + a + "=\"", " app:android_" + a + "=\"");
        if (t.contains("app:android_" + a) && !t.contains("xmlns:app=")) {
          t = t.replaceFirst("<(selector|ripple|shape|layer-list|inset|item)(\\s)", "<$1 xmlns:app=\"http://schemas.android.com/apk/res-auto\"$2");
        }
      }
      if (!t.equals(orig)) Files.write(f, t.getBytes(StandardCharsets.UTF_8));
    }
  }

  /** True if the AAR's classes or resources still name the pre-AndroidX support library. */
  static boolean usesSupportLibrary(Path aar) throws IOException {
    byte[] cls = "android/support/".getBytes(StandardCharsets.UTF_8);
    byte[] xml = "android.support.".getBytes(StandardCharsets.UTF_8);
    try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(aar))) {
      ZipEntry e;
      while ((e = zin.getNextEntry()) != null) {
        String n = e.getName();
        if (n.equals("classes.jar")) {
          try (ZipInputStream jar = new ZipInputStream(zin) { @Override public void close() {} }) {
            ZipEntry c;
            while ((c = jar.getNextEntry()) != null) {
              if (c.getName().endsWith(".class") && !c.getName().startsWith("android/support/")
                  && indexOf(jar.readAllBytes(), cls) >= 0) return true;
            }
          }
        } else if (n.startsWith("res/") && n.endsWith(".xml") && indexOf(zin.readAllBytes(), xml) >= 0) {
          return true;
        }
      }
    }
    return false;
  }

  static int indexOf(byte[] hay, byte[] needle) {
    outer:
    for (int i = 0; i + needle.length <= hay.length; i++) {
      for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
      return i;
    }
    return -1;
  }

  /**
   * Rewrites android.support.* to androidx.* in classes, layouts and manifest with Google's Jetifier
   * (com.android.tools.build.jetifier:jetifier-processor, put on this program's -cp by the pom),
   * as the Android Gradle plugin does with android.enableJetifier=true. Called by reflection so
   * that this file also runs without Jetifier.
   */
  static Path jetify(Path aar, Path out) throws Exception {
    Class<?> parserC;
    try {
      parserC = Class.forName("com.android.tools.build.jetifier.core.config.ConfigParser");
    } catch (ClassNotFoundException e) {
      System.err.println("AarPrep: WARNING " + aar.getFileName() + " uses the support library and Jetifier is not on -cp");
      return aar;
    }
    Files.createDirectories(out.getParent());
    Object config = parserC.getMethod("loadDefaultConfig").invoke(parserC.getField("INSTANCE").get(null));
    Class<?> configC = Class.forName("com.android.tools.build.jetifier.core.config.Config");
    Class<?> procC = Class.forName("com.android.tools.build.jetifier.processor.Processor");
    Object companion = procC.getField("Companion").get(null);
    // createProcessor3(config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing,
    //                  allowAmbiguousPackages, stripSignatures, dataBindingVersion)
    Object proc = companion.getClass()
        .getMethod("createProcessor3", configC, boolean.class, boolean.class, boolean.class, boolean.class, boolean.class, String.class)
        .invoke(companion, config, false, false, true, false, true, null);
    Class<?> fmC = Class.forName("com.android.tools.build.jetifier.processor.FileMapping");
    Object mapping = fmC.getConstructor(java.io.File.class, java.io.File.class).newInstance(aar.toFile(), out.toFile());
    // transform2(inputs, copyUnmodifiedLibsAlso, skipLibsWithAndroidXReferences)
    procC.getMethod("transform2", Set.class, boolean.class, boolean.class).invoke(proc, Set.of(mapping), true, false);
    System.out.println("AarPrep: jetified " + aar.getFileName());
    return out;
  }

  static boolean keepClassEntry(String name) {
    if (name.endsWith("/")) return false;
    if (name.equals("module-info.class") || name.endsWith("/module-info.class")) return false;
    if (name.startsWith("META-INF/")) {
      String n = name.toUpperCase(Locale.ROOT);
      if (n.equals("META-INF/MANIFEST.MF") || n.endsWith(".SF") || n.endsWith(".RSA") || n.endsWith(".DSA")) return false;
    }
    return true;
  }

  interface Filter {
    boolean keep(String name);
  }

  static List<String> unzip(Path zip, Path into, Filter filter) throws IOException {
    List<String> names = new ArrayList<>();
    Path root = into.toAbsolutePath().normalize();
    try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(zip))) {
      ZipEntry e;
      while ((e = zin.getNextEntry()) != null) {
        String name = e.getName();
        if (e.isDirectory() || (filter != null && !filter.keep(name))) continue;
        Path out = root.resolve(name).normalize();
        if (!out.startsWith(root)) throw new IOException("bad zip entry " + name + " in " + zip);
        Files.createDirectories(out.getParent());
        Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        names.add(name);
      }
    }
    return names;
  }

  static String dirName(Path aar) {
    // .../group/path/artifactId/version/artifactId-version.aar -> group.path_artifactId-version
    String file = aar.getFileName().toString().replaceAll("\\.aar$", "");
    Path versionDir = aar.getParent();
    Path artifactDir = versionDir == null ? null : versionDir.getParent();
    Path groupDir = artifactDir == null ? null : artifactDir.getParent();
    String g = groupDir == null || groupDir.getFileName() == null ? "" : groupDir.getFileName() + "_";
    return g + file;
  }

  static final Pattern PACKAGE = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = PACKAGE.matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
    return m.find() ? m.group(1) : null;
  }

  /** Names, sizes and times of every file below a path (or of the file itself). */
  static String fingerprint(Path root) throws IOException {
    if (!Files.exists(root)) return "-";
    try (Stream<Path> s = Files.walk(root)) {
      return s.filter(Files::isRegularFile).sorted().map(f -> {
        try {
          return f + ":" + Files.size(f) + ":" + Files.getLastModifiedTime(f).toMillis();
        } catch (IOException e) {
          throw new UncheckedIOException(e);
        }
      }).collect(Collectors.joining(";"));
    }
  }

  static List<Path> readList(Path f) throws IOException {
    List<Path> l = new ArrayList<>();
    if (!Files.exists(f)) return l;
    String s = new String(Files.readAllBytes(f), StandardCharsets.UTF_8).trim();
    if (s.isEmpty()) return l;
    for (String p : s.split(java.io.File.pathSeparator)) {
      if (!p.isBlank()) l.add(Paths.get(p.trim()));
    }
    return l;
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.anyMatch(Files::isRegularFile);
    }
  }

  static void copyTree(Path from, Path to) throws IOException {
    List<Path> files;
    try (Stream<Path> s = Files.walk(from)) {
      files = s.filter(Files::isRegularFile).collect(Collectors.toList());
    }
    for (Path f : files) {
      Path out = to.resolve(from.relativize(f).toString());
      Files.createDirectories(out.getParent());
      Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
    }
  }
}
