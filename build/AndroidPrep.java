/*
 * main treats args[0] as the mode and hands the remaining key=value arguments, as a map, to aars
 * or keystore, which pull each setting through req and stop at the first missing key. aars clears
 * its output folders, unpacks the main and test AARs through unpack in sorted order, and collects
 * the res folders and R packages that unpack reports. It then writes BuildConfig and builds a
 * single aapt command, saving the command and aapt's output in the work folder. keystore drives
 * keytool through run three times, creating a key and exporting its certificate only to import it
 * into the trust store.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build helper run by Maven (exec-maven-plugin) with the JDK's source launcher:
 *   java build/AndroidPrep.java aars   key=value...
 *   java build/AndroidPrep.java keystore key=value...
 *
 * "aars": unpacks every AAR that maven-dependency-plugin copied, puts the classes of classes.jar and
 * libs/*.jar into the class output folder (so javac and surefire see them), keeps res/ and
 * AndroidManifest.xml per AAR, and runs Debian's aapt once over the app's res/ plus every AAR's res/,
 * writing R.java for the app package and for every library package, and the resource APK that
 * Robolectric loads.
 *
 * "keystore": makes a TLS key pair for the local test server (keytool -genkeypair), whose certificate
 * names every host of the hosts file, and a trust store holding only that certificate, unless they exist.
 */
public class AndroidPrep {
  /**
   * Captures the quoted value of the first package attribute and allows whitespace around '='; for
   * package = "com.example.lib" group 1 is com.example.lib.
   */
  private static final Pattern PACKAGE = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");

  public static void main(String[] args) throws Exception {
    // A repeated key keeps its last value, and each argument is split at its first '=', so a=b=c
    // gives key a with value b=c.
    Map<String, String> o = new TreeMap<>();
    for (int i = 1; i < args.length; i++) {
      int eq = args[i].indexOf('=');
      o.put(args[i].substring(0, eq), args[i].substring(eq + 1));
    }
    // An unknown mode ends the run with an IllegalArgumentException that names the mode.
    switch (args[0]) {
      case "aars": aars(o); break;
      case "keystore": keystore(o); break;
      default: throw new IllegalArgumentException(args[0]);
    }
  }

  // ---------------------------------------------------------------------------------------------
  static void aars(Map<String, String> o) throws Exception {
    Path aarDir = Paths.get(req(o, "aarDir"));             // target/android/aar
    Path testAarDir = Paths.get(req(o, "testAarDir"));     // target/android/aar-test
    Path work = Paths.get(req(o, "workDir"));              // target/android
    Path classes = Paths.get(req(o, "classesDir"));        // target/classes
    Path testClasses = Paths.get(req(o, "testClassesDir"));// target/test-classes
    Path manifest = Paths.get(req(o, "manifest"));
    Path appRes = Paths.get(req(o, "resDir"));
    Path appAssets = Paths.get(req(o, "assetsDir"));
    Path gen = Paths.get(req(o, "genDir"));
    Path apk = Paths.get(req(o, "apk"));
    // aapt is the only optional setting; without it ProcessBuilder runs the aapt found on PATH.
    String aapt = o.getOrDefault("aapt", "aapt");
    String framework = req(o, "frameworkRes");

    // Both trees are removed on every run so resources, R classes or BuildConfig files from an AAR
    // that is no longer a dependency cannot linger; gen is recreated at once because BuildConfig
    // and aapt's -J output go there.
    Path unpacked = work.resolve("aars");
    deleteTree(unpacked);
    deleteTree(gen);
    Files.createDirectories(gen);

    List<Path> libRes = new ArrayList<>();
    Set<String> libPackages = new LinkedHashSet<>();
    // A main AAR adds its classes to classes, its res folder to the aapt run, and its package to
    // libPackages only when R.txt is non-empty and the manifest names a package; lib.aar unpacks
    // into aars/lib.
    for (Path aar : list(aarDir)) {
      Lib lib = unpack(aar, unpacked.resolve(stripExt(aar)), classes);
      if (lib.hasRes) libRes.add(lib.dir.resolve("res"));
      if (lib.usesR && lib.pkg != null) libPackages.add(lib.pkg);
    }
    // Test AARs only supply classes to testClasses: their unpacked res is never passed to aapt and
    // their Lib result is dropped.
    for (Path aar : list(testAarDir)) {
      unpack(aar, work.resolve("aars-test").resolve(stripExt(aar)), testClasses);
    }

    // packages whose code reads an R that their AAR doesn't make (Volley's template screen)
    if (o.containsKey("extraPackages")) libPackages.addAll(List.of(o.get("extraPackages").split(":")));

    String manifestText = Files.readString(manifest);
    String appPackage = packageOf(manifestText);
    // aapt already writes R for the package of the -M manifest, so the app package is removed here
    // and cannot appear in --extra-packages.
    libPackages.remove(appPackage);
    writeBuildConfig(gen, appPackage, manifestText);

    // -m makes aapt create package folders under -J, -f overwrites an existing -F file, and
    // --output-text-symbols writes the R.txt symbol list into work.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m",
        "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(),
        "-I", framework,
        "-J", gen.toString(),
        "-F", apk.toString(),
        "--output-text-symbols", work.toString()));
    // The app's res comes first among the -S folders, followed by each AAR's res in sorted AAR
    // order.
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
    if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
    // aapt takes a colon-separated list such as a.b:c.d and writes an R class in each listed
    // package, so library code that uses its own R compiles.
    if (!libPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", libPackages)); }

    Files.createDirectories(apk.getParent());
    // The command is saved before the framework check and before aapt runs so it can be rerun by
    // hand after a failure; joining with backslash and newline gives one shell command on several
    // lines.
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
    if (!Files.isRegularFile(Paths.get(framework))) {
      throw new IllegalStateException(framework + " missing: apt-get install aapt android-framework-res");
    }
    Process p;
    try {
      // Merging stderr into stdout lets a single read collect all of aapt's messages in the order
      // they were written.
      p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    } catch (IOException e) {
      // start throws IOException when the executable cannot be found or run, so this message is
      // about installing aapt and not about a failed build.
      throw new IllegalStateException("cannot run " + aapt + ": apt-get install aapt android-framework-res", e);
    }
    // The output is read to the end before waitFor, so aapt never stalls on a full output pipe
    // while this code waits for it to exit.
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    Files.writeString(work.resolve("aapt-output.txt"), out);
    // On a non-zero exit the output is printed to stderr and also kept in aapt-output.txt, and the
    // exception points to the saved command.
    if (rc != 0) {
      System.err.println(out);
      throw new IllegalStateException("aapt failed (exit " + rc + "), command in " + work.resolve("aapt-command.txt"));
    }
  }

  /** What the Android Gradle plugin would generate (aapt does not): <package>.BuildConfig. */
  static void writeBuildConfig(Path gen, String pkg, String manifest) throws IOException {
    // Each pattern takes its first match; versionCode must be digits in quotes. With
    // versionCode="12" and versionName="2.1" the class gets VERSION_CODE = 12 and VERSION_NAME =
    // "2.1", and without them 1 and "1.0".
    Matcher code = Pattern.compile("versionCode\\s*=\\s*\"(\\d+)\"").matcher(manifest);
    Matcher name = Pattern.compile("versionName\\s*=\\s*\"([^\"]*)\"").matcher(manifest);
    String src = "package " + pkg + ";\n\n"
        + "/** Generated by build/AndroidPrep.java. */\n"
        + "public final class BuildConfig {\n"
        + "  public static final boolean DEBUG = true;\n"
        + "  public static final String APPLICATION_ID = \"" + pkg + "\";\n"
        + "  public static final String BUILD_TYPE = \"debug\";\n"
        + "  public static final String FLAVOR = \"\";\n"
        + "  public static final int VERSION_CODE = " + (code.find() ? code.group(1) : "1") + ";\n"
        + "  public static final String VERSION_NAME = \"" + (name.find() ? name.group(1) : "1.0") + "\";\n"
        + "}\n";
    // The package becomes the folder path, so a.b is written to gen/a/b/BuildConfig.java.
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("BuildConfig.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, src);
  }

  /**
   * What unpack reports: dir is the AAR's own folder, pkg is its manifest package or null, hasRes
   * is true once any res/ file was copied, and usesR is true when R.txt exists and is non-empty.
   */
  static final class Lib {
    Path dir; String pkg; boolean hasRes; boolean usesR;
  }

  /** AAR -> dir/{AndroidManifest.xml,res/,R.txt}; classes.jar and libs/*.jar -> classesOut. */
  static Lib unpack(Path aar, Path dir, Path classesOut) throws IOException {
    Lib lib = new Lib();
    lib.dir = dir;
    Files.createDirectories(dir);
    try (ZipFile zip = new ZipFile(aar.toFile())) {
      for (ZipEntry e : java.util.Collections.list(zip.entries())) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        // The jars are read entry by entry and extracted straight into classesOut, so the classes
        // of all AARs share one tree and a later AAR overwrites a same-named file from an earlier
        // one.
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
            for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
              // Folder entries and anything under META-INF/ are not copied into the class folder.
              if (c.isDirectory() || c.getName().startsWith("META-INF/")) continue;
              copy(jar, classesOut.resolve(c.getName()));
            }
          }
        } else if (n.equals("AndroidManifest.xml") || n.equals("R.txt") || n.startsWith("res/")) {
          // Only the manifest, R.txt and files under res/ are kept, and every other AAR entry is
          // ignored.
          try (InputStream in = zip.getInputStream(e)) { copy(in, dir.resolve(n)); }
          if (n.startsWith("res/")) lib.hasRes = true;
        }
      }
    }
    Path m = dir.resolve("AndroidManifest.xml");
    // pkg stays null when the AAR has no manifest or its manifest has no package attribute.
    if (Files.exists(m)) lib.pkg = packageOf(Files.readString(m));
    Path rtxt = dir.resolve("R.txt");
    // An empty R.txt counts as no R, which keeps that package out of --extra-packages.
    lib.usesR = Files.exists(rtxt) && Files.size(rtxt) > 0;
    return lib;
  }

  // ---------------------------------------------------------------------------------------------
  static void keystore(Map<String, String> o) throws Exception {
    Path ks = Paths.get(req(o, "keystore"));
    Path ts = Paths.get(req(o, "truststore"));
    // every name of the hosts file that the JVM maps to this machine goes into the certificate
    List<String> names = new ArrayList<>();
    for (String line : Files.readAllLines(Paths.get(req(o, "hosts")))) {
      String[] f = line.trim().split("\\s+");
      if (f.length > 1 && !f[0].startsWith("#")) names.add(f[1]);
    }
    // The first name taken from the file becomes the certificate's CN.
    String host = names.get(0);
    // For names localhost and api.test this gives dns:localhost,dns:api.test,ip:127.0.0.1.
    String san = "dns:" + String.join(",dns:", names) + ",ip:127.0.0.1";
    String pass = req(o, "password");
    // keytool is taken from the JDK that runs this code, so PATH plays no part.
    String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
    // Nothing is done when both stores exist; if only one exists, both are deleted and made again
    // so the trust store holds the key store's current certificate.
    if (Files.exists(ks) && Files.exists(ts)) return;
    Files.createDirectories(ks.toAbsolutePath().getParent());
    Files.deleteIfExists(ks);
    Files.deleteIfExists(ts);
    // server.cer only carries the certificate from the export step to the import step, next to the
    // key store.
    Path cert = ks.resolveSibling("server.cer");
    // An RSA 2048-bit key, valid for 3650 days, in a PKCS12 store whose store and key share one
    // password.
    run(keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048",
        "-validity", "3650", "-dname", "CN=" + host, "-ext", "SAN=" + san,
        "-storetype", "PKCS12", "-keystore", ks.toString(), "-storepass", pass, "-keypass", pass);
    run(keytool, "-exportcert", "-alias", "server", "-keystore", ks.toString(), "-storepass", pass,
        "-file", cert.toString());
    // -noprompt imports the certificate without keytool asking whether to trust it.
    run(keytool, "-importcert", "-noprompt", "-alias", "server", "-file", cert.toString(),
        "-storetype", "PKCS12", "-keystore", ts.toString(), "-storepass", pass);
  }

  // ---------------------------------------------------------------------------------------------
  static void run(String... cmd) throws Exception {
    // Output is merged and read to the end before waiting; on a non-zero exit the exception holds
    // the full command line and that output.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    if (p.waitFor() != 0) throw new IllegalStateException(String.join(" ", cmd) + "\n" + out);
  }

  static String req(Map<String, String> o, String k) {
    String v = o.get(k);
    // A missing key gives a message in the form the argument must take, such as missing aarDir=; a
    // key with an empty value is accepted.
    if (v == null) throw new IllegalArgumentException("missing " + k + "=");
    return v;
  }

  static String packageOf(String manifest) {
    Matcher m = PACKAGE.matcher(manifest);
    return m.find() ? m.group(1) : null;
  }

  static String stripExt(Path p) {
    String n = p.getFileName().toString();
    // Cuts at the last dot, so a.b.aar gives a.b.
    return n.substring(0, n.lastIndexOf('.'));
  }

  static List<Path> list(Path dir) throws IOException {
    // A missing folder yields an empty list, so a build without AARs still runs aapt over the
    // app's resources alone.
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) {
      // Sorting by path makes the unpack order, and with it the -S order and which same-named
      // class file is kept, the same on every run.
      return s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
    }
  }

  static void copy(InputStream in, Path to) throws IOException {
    Files.createDirectories(to.getParent());
    // Parent folders are created first, and an existing file is replaced.
    Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Every child path sorts after its parent, so reverse order deletes files and subfolders
      // before the folder that holds them.
      for (Path q : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(q);
    }
  }
}
