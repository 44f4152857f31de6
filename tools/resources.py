#!/usr/bin/env python3
"""Resource step of the app build (aapt2, no Android SDK).

Compiles every library's res (from the aars module) and the app's res, links them against Debian's
framework-res.apk plus a small stub of the framework symbols newer than API 29, and writes:
  TARGET/resources.apk              resources, manifest and assets (Robolectric reads it)
  TARGET/R.txt                      the final symbol table
  TARGET/generated-sources/r/...    R.java for the app package, its copies for com.library.media and
                                    com.app.module.data, and one R per library package (its own symbols)
Usage: resources.py PROJECT_ROOT TARGET AARS_DIR
"""
import os, re, shutil, subprocess, sys, glob

root, target, aars = sys.argv[1:4]
work = os.path.join(target, "res-work")
gen = os.path.join(target, "generated-sources", "r")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.belbelio.edu.toeiclistening"
COPIES = ["com.library.media", "com.app.module.data"]


def run(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit(" ".join(cmd) + "\n" + r.stdout + r.stderr)


def expand_macros(res):
    """Android 10's aapt2 predates <macro>: put each macro's value where it is used."""
    values = os.path.join(res, "values", "values.xml")
    text = open(values, encoding="utf-8").read()
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    if not macros:
        return
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    pattern = re.compile(r"@macro/([A-Za-z0-9_.]+)")
    def sub(s):
        while pattern.search(s):
            s = pattern.sub(lambda m: macros[m.group(1)], s)
        return s
    open(values, "w", encoding="utf-8").write(sub(text))
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        body = open(path, encoding="utf-8").read()
        if "@macro/" in body:
            open(path, "w", encoding="utf-8").write(sub(body))


def library_dirs():
    """AARs with resources, in overlay order: material last among the libraries."""
    dirs = sorted(d for d in glob.glob(os.path.join(aars, "*")) if os.path.isdir(os.path.join(d, "res")))
    return sorted(dirs, key=lambda d: os.path.basename(d).startswith("material-"))


def main():
    shutil.rmtree(work, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(work)
    flats = []
    for d in library_dirs():
        name = os.path.basename(d)
        res = os.path.join(work, name)
        shutil.copytree(os.path.join(d, "res"), res)
        if name.startswith("material-"):
            expand_macros(res)
        out = os.path.join(work, name + ".zip")
        run("aapt2", "compile", "--dir", res, "-o", out)
        flats.append(out)
    app_flat = os.path.join(work, "app.zip")
    run("aapt2", "compile", "--dir", os.path.join(root, "src", "main", "res"), "-o", app_flat)
    stub = os.path.join(work, "android-stub.apk")
    stub_dir = os.path.join(root, "tools", "android-stub")
    run("aapt2", "compile", "--dir", os.path.join(stub_dir, "res"), "-o", stub + ".zip")
    run("aapt2", "link", "-o", stub, "--manifest", os.path.join(stub_dir, "AndroidManifest.xml"),
        stub + ".zip")
    assets = os.path.join(target, "assets")
    os.makedirs(gen)
    cmd = ["aapt2", "link", "-o", os.path.join(target, "resources.apk"),
           "-I", FRAMEWORK, "-I", stub,
           "--manifest", os.path.join(root, "src", "main", "AndroidManifest.xml"),
           "--min-sdk-version", "24", "--target-sdk-version", "34",
           "--java", gen, "--output-text-symbols", os.path.join(target, "R.txt"),
           "--auto-add-overlay", "--no-version-vectors", "-A", assets]
    for f in flats + [app_flat]:
        cmd += ["-R", f]
    run(*cmd)
    write_r_copies()


def write_r_copies():
    app_r = open(os.path.join(gen, *APP_PACKAGE.split("."), "R.java"), encoding="utf-8").read()
    for package in COPIES:
        write(package, app_r.replace("package %s;" % APP_PACKAGE, "package %s;" % package, 1))
    final = {}
    for line in open(os.path.join(target, "R.txt")):
        kind, type_, name, value = line.rstrip("\n").split(" ", 3)
        final[(type_, name)] = (kind, value)
    for d in library_dirs() + [d for d in glob.glob(os.path.join(aars, "*")) if os.path.isdir(d)]:
        rtxt = os.path.join(d, "R.txt")
        manifest = os.path.join(d, "AndroidManifest.xml")
        if not os.path.exists(rtxt) or not os.path.getsize(rtxt):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
        if package == APP_PACKAGE or package in COPIES:
            continue
        types = {}
        for line in open(rtxt):
            kind, type_, name, _ = line.rstrip("\n").split(" ", 3)
            if (type_, name) in final:
                types.setdefault(type_, []).append((kind,) + (name,) + final[(type_, name)][1:])
        path = os.path.join(gen, *package.split("."), "R.java")
        if os.path.exists(path):
            continue
        body = ["package %s;" % package, "", "public final class R {"]
        for type_, fields in sorted(types.items()):
            body.append("  public static final class %s {" % type_)
            for kind, name, value in fields:
                body.append("    public static final %s %s = %s;" % (kind, name, value))
            body.append("  }")
        body.append("}")
        write(package, "\n".join(body) + "\n")


def write(package, text):
    path = os.path.join(gen, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write(text)


main()
