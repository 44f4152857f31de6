#!/usr/bin/env python3
"""Resource step of the app build (aapt2, no Android SDK).

Compiles every library's res (from the aars module) and the app's res, links them against Debian's
framework-res.apk plus a small stub of the framework symbols newer than API 29, and writes:
  TARGET/resources.apk              resources, manifest and assets (Robolectric reads it)
  TARGET/R.txt                      the final symbol table
  TARGET/generated-sources/r/...    R.java for the app package, its copies for com.library.media and
                                    com.app.module.data, and one R per library package (its own symbols)
The android.support 28 libraries of the older classes share about a thousand resource names with
androidx/material (e.g. abc_screen_simple names a different ContentFrameLayout): in the support
AARs' copies those are renamed NAME__legacy, with every reference, and the support packages' R
point at the renamed ids. Six attrs that both define differently keep the newer definition.
Usage: resources.py PROJECT_ROOT TARGET AARS_DIR
"""
import os, re, shutil, subprocess, sys, glob

root, target, aars = sys.argv[1:4]
work = os.path.join(target, "res-work")
gen = os.path.join(target, "generated-sources", "r")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.belbelio.edu.toeiclistening"
COPIES = ["com.library.media", "com.app.module.data"]
LEGACY = "__legacy"
NEWER_ATTRS = "buttonGravity|iconGravity|layout_scrollFlags|tabGravity|tabMode|floatingActionButtonStyle"
VALUE_TYPES = {"string-array": "array", "integer-array": "array", "declare-styleable": "styleable"}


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


def package(d):
    return re.search(r'package="([^"]+)"', open(os.path.join(d, "AndroidManifest.xml")).read()).group(1)


def is_support(d):
    return package(d).startswith("android.support.")


def library_dirs():
    """AARs with resources, in overlay order: the support ones first, material last."""
    dirs = sorted(d for d in glob.glob(os.path.join(aars, "*")) if os.path.isdir(os.path.join(d, "res")))
    return sorted(dirs, key=lambda d: (not is_support(d), os.path.basename(d).startswith("material-")))


def value_resource(tag, attrs):
    """(type, name) of the resource a values tag defines, None for other tags (style items,
    enum and flag values)."""
    if "name" not in attrs or tag in ("enum", "flag") or (tag == "item" and "type" not in attrs):
        return None
    return attrs.get("type", VALUE_TYPES.get(tag, tag)), attrs["name"]


def defined(res):
    """(type, name) of each resource a res folder defines."""
    names = set()
    for sub in os.listdir(res):
        type_ = sub.split("-")[0]
        for f in os.listdir(os.path.join(res, sub)):
            if type_ != "values":
                names.add((type_, f.split(".")[0]))
                continue
            for tag, attrs in re.findall(r"<([\w-]+)(\s[^>]*)>", open(os.path.join(res, sub, f), encoding="utf-8").read()):
                names.add(value_resource(tag, dict(re.findall(r'([\w:]+)="([^"]*)"', attrs))))
    return names - {None}


def legacy(res, renamed):
    """In a support AAR's res copy: NAME__legacy for the renamed resources (definitions, file names,
    references, explicit parents where a style's dotted prefix is renamed); the six attrs that
    androidx/material define otherwise keep only their references in styleables here."""
    new = lambda type_, name: name + LEGACY if (type_, name) in renamed else name

    def tag(m):
        text, attrs = m.group(0), dict(re.findall(r'([\w:]+)="([^"]*)"', m.group(0)))
        resource = value_resource(m.group(1), attrs)
        if resource is None:
            return text
        type_, name = resource
        text = text.replace('name="%s"' % name, 'name="%s"' % new(type_, name), 1)
        prefix = name.rpartition(".")[0]
        if type_ == "style" and "parent" not in attrs and (type_, prefix) in renamed:
            text = text.replace(" name=", ' parent="%s" name=' % prefix, 1)
        return re.sub(r'parent="([\w.]+)"', lambda p: 'parent="%s"' % new("style", p.group(1)), text)

    for sub in os.listdir(res):
        type_ = sub.split("-")[0]
        for f in os.listdir(os.path.join(res, sub)):
            path = os.path.join(res, sub, f)
            if not f.endswith(".xml"):
                os.rename(path, os.path.join(res, sub, new(type_, f.split(".")[0]) + f[f.index("."):]))
                continue
            text = open(path, encoding="utf-8").read()
            if type_ == "values":
                text = re.sub(r"<([\w-]+)\s[^>]*>", tag, text)
                parts = re.split(r"(<declare-styleable.*?</declare-styleable>)", text, flags=re.S)
                text = "".join(re.sub(r'<attr\b[^>]*?\bname="(%s)"[^>]*?(/>|>.*?</attr>)' % NEWER_ATTRS,
                                      r'<attr name="\1"/>' if i % 2 else "", part, flags=re.S)
                               for i, part in enumerate(parts))
            text = re.sub(r"@(\w+)/([\w.]+)", lambda m: "@%s/%s" % (m.group(1), new(*m.groups())), text)
            os.remove(path)
            name = f if type_ == "values" else new(type_, f[:-4]) + ".xml"
            open(os.path.join(res, sub, name), "w", encoding="utf-8").write(text)


def main():
    shutil.rmtree(work, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(work)
    flats = []
    support = [d for d in library_dirs() if is_support(d)]
    newer = set().union(*(defined(os.path.join(d, "res")) for d in library_dirs() if d not in support))
    older = set().union(*(defined(os.path.join(d, "res")) for d in support))
    renamed = {r for r in older & newer if r[0] not in ("attr", "styleable", "id")}
    for d in library_dirs():
        name = os.path.basename(d)
        res = os.path.join(work, name)
        shutil.copytree(os.path.join(d, "res"), res)
        if name.startswith("material-"):
            expand_macros(res)
        if d in support:
            legacy(res, renamed)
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
    write_r_copies(renamed)


def write_r_copies(renamed):
    app_r = open(os.path.join(gen, *APP_PACKAGE.split("."), "R.java"), encoding="utf-8").read()
    for copy in COPIES:
        write(copy, app_r.replace("package %s;" % APP_PACKAGE, "package %s;" % copy, 1))
    final = {}
    for line in open(os.path.join(target, "R.txt")):
        kind, type_, name, value = line.rstrip("\n").split(" ", 3)
        final[(type_, name)] = (kind, value)
    packages = {}
    for d in sorted(glob.glob(os.path.join(aars, "*", "R.txt"))):
        d = os.path.dirname(d)
        if package(d) == APP_PACKAGE or package(d) in COPIES:
            continue
        types = packages.setdefault(package(d), {})
        for line in open(os.path.join(d, "R.txt")):
            kind, type_, name, _ = line.rstrip("\n").split(" ", 3)
            key = (type_, name + LEGACY) if is_support(d) and (type_, name) in renamed else (type_, name)
            if key in final:
                types.setdefault(type_, {})[name] = (kind,) + final[key][1:]
    for name_, types in packages.items():
        body = ["package %s;" % name_, "", "public final class R {"]
        for type_, fields in sorted(types.items()):
            body.append("  public static final class %s {" % type_)
            for name, (kind, value) in fields.items():
                body.append("    public static final %s %s = %s;" % (kind, name, value))
            body.append("  }")
        body.append("}")
        write(name_, "\n".join(body) + "\n")


def write(package, text):
    path = os.path.join(gen, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write(text)


main()
