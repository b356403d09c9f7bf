#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml):
1. copies src/main/java and stubs/java into target/build-src, less the files that build/excluded.txt lists;
2. unpacks the AARs that Maven copied to target/aars in 'initialize', and puts their classes into
   target/aar-classes, which pom.xml puts on the compilers' and the tests' class path (Maven puts no AAR on a class path);
3. runs Debian's aapt over src/main/res and the AARs' res/:
   R.java for the app's packages and for each AAR package that reads its own R, and the resource
   package target/resources.ap_ that Robolectric reads in its binary resource mode;
4. writes com/android/tools/test_config.properties, with which Robolectric finds the manifest and resources."""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Packages of the app whose R the code imports.
APP_PACKAGES = ["com.chat.qsai.business.main", "com.chat.qsai.foundation", "com.yy.android.webapp",
                "com.yy.android.webapp.exp.jsapi", "com.yy.android.yywebview"]
# Packages whose R.java the first commit ships under src/main/java: aapt makes no second one.
SHIPPED_R = {"androidx.cardview", "androidx.lifecycle.process", "androidx.lifecycle.runtime",
             "androidx.lifecycle.service"}


def copy_sources():
    """src/main/java and stubs/java, less what build/excluded.txt lists (paths from the repository's root)."""
    dst = os.path.join(T, "build-src")
    excluded = set()
    with open(os.path.join(ROOT, "build/excluded.txt"), encoding="utf-8") as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                excluded.add(line)
    missing = [p for p in excluded if not os.path.exists(os.path.join(ROOT, p))]
    if missing:
        sys.exit("build/excluded.txt names files that do not exist: %s" % missing)
    shutil.rmtree(dst, ignore_errors=True)
    for root in ("src/main/java", "stubs/java"):
        for d, _, files in os.walk(os.path.join(ROOT, root)):
            for name in files:
                path = os.path.relpath(os.path.join(d, name), ROOT)
                if path not in excluded:
                    target = os.path.join(dst, os.path.relpath(path, root))
                    os.makedirs(os.path.dirname(target), exist_ok=True)
                    shutil.copy2(os.path.join(ROOT, path), target)


def unpack_aars():
    aars, classes = os.path.join(T, "aars"), os.path.join(T, "aar-classes")
    for name in sorted(os.listdir(aars)):
        if not name.endswith(".aar"):
            continue
        lib = os.path.join(aars, name[:-4])
        shutil.rmtree(lib, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(aars, name)) as aar:
            aar.extractall(lib)
        jars = [os.path.join(lib, "classes.jar")] + glob.glob(os.path.join(lib, "libs", "*.jar"))
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/MANIFEST")])


def run_aapt():
    aar_res, gen = os.path.join(T, "aar-res"), os.path.join(T, "generated-sources/r")
    shutil.rmtree(aar_res, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    res_args, packages = ["-S", os.path.join(ROOT, "src/main/res")], list(APP_PACKAGES)
    aars = os.path.join(T, "aars")
    for name in sorted(os.listdir(aars)):
        lib = os.path.join(aars, name)
        if not os.path.isdir(lib):
            continue
        if os.path.isdir(os.path.join(lib, "res")):
            # aapt (Android 10) knows no <id> tag in values: write it as <item type="id">.
            shutil.copytree(os.path.join(lib, "res"), os.path.join(aar_res, name))
            values = os.path.join(aar_res, name, "values")
            for xml in os.listdir(values) if os.path.isdir(values) else []:
                p = os.path.join(values, xml)
                with open(p, encoding="utf-8") as f:
                    text = f.read()
                with open(p, "w", encoding="utf-8") as f:
                    f.write(re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text))
            # Nor an @id that a layout declares further down: write it as @+id.
            for p in glob.glob(os.path.join(aar_res, name, "layout*", "*.xml")):
                with open(p, encoding="utf-8") as f:
                    text = f.read()
                with open(p, "w", encoding="utf-8") as f:
                    f.write(text.replace('"@id/', '"@+id/'))
            res_args += ["-S", os.path.join(aar_res, name)]
        r_txt = os.path.join(lib, "R.txt")
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            with open(os.path.join(lib, "AndroidManifest.xml"), encoding="utf-8") as f:
                pkg = re.search(r'package="([^"]+)"', f.read()).group(1)
            if pkg not in SHIPPED_R and pkg not in packages:
                packages.append(pkg)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), *res_args, "-I", FRAMEWORK,
           "--extra-packages", ":".join(packages), "-J", gen, "-F", os.path.join(T, "resources.ap_")]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)


def write_test_config():
    d = os.path.join(T, "test-classes/com/android/tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        f.write("android_merged_assets=%s\n" % os.path.join(ROOT, "src/main/assets"))
        f.write("android_custom_package=com.chat.qsai\n")


if __name__ == "__main__":
    copy_sources()
    unpack_aars()
    run_aapt()
    write_test_config()
