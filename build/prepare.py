#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (and by build/check.py).

1. Unpacks every AAR that Maven resolved (target/aar-main.txt, target/aar-test.txt): classes.jar and
   libs/*.jar go to target/aar-jars (main) or target/aar-test-jars, and are merged into
   target/classes (main) or target/test-aar-classes (test only).
2. Rewrites each AAR's res for aapt v1 (see shared BUILD-NOTES.md) into target/aars/NAME/res-fixed.
3. Links src/main/res with the libraries' res (aapt package): com.daldalix.R, one R per library package
   (from the library's R.txt, values from the linked R.txt), and target/resources.ap_ for Robolectric.
4. Copies src/main/java and stubs/java, less the files in build/excluded-sources.txt, to target/app-sources.
5. With --drop-duplicate-bindings (after ButterKnife's processor ran): drops the generated _ViewBinding classes
   that the sources already hold.
Usage: prepare.py [--target DIR] [--no-link] [--no-copy] [--no-merge] [--drop-duplicate-bindings]
"""
import os, re, shutil, subprocess, sys, zipfile, glob

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
args = sys.argv[1:]
TARGET = os.path.join(ROOT, "target")
if "--target" in args:
    TARGET = os.path.abspath(args[args.index("--target") + 1])
SHARED = os.path.join(ROOT, "target")          # unpacked AARs are shared by every build dir
AARS = os.path.join(SHARED, "aars")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
LOCALE = re.compile(r"^values-(?:[a-z]{2,3}(?:-r[A-Z]{2})?|b\+.*)(?:-|$)")


def aar_list(name):
    path = os.path.join(SHARED, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p.endswith(".aar")]


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(AARS, name)
    if not os.path.exists(os.path.join(dest, ".done")):
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        fix_res(dest)
        open(os.path.join(dest, ".done"), "w").close()
    return name, dest


def merge_jars(dest, name, jars_dir, classes_dir):
    os.makedirs(jars_dir, exist_ok=True)
    os.makedirs(classes_dir, exist_ok=True)
    jars = [os.path.join(dest, "classes.jar")] + sorted(glob.glob(os.path.join(dest, "libs", "*.jar")))
    for i, jar in enumerate(j for j in jars if os.path.exists(j)):
        out = os.path.join(jars_dir, f"{name}-{i}.jar")
        if not os.path.exists(out):
            shutil.copy(jar, out)
        stamp = os.path.join(classes_dir, ".merged", f"{name}-{i}")
        if not os.path.exists(stamp):
            with zipfile.ZipFile(jar) as z:
                for info in z.infolist():
                    if info.filename.endswith(".class") or not info.filename.endswith("/"):
                        if info.filename.startswith("META-INF/") and info.filename.endswith((".SF", ".RSA", ".DSA")):
                            continue
                        z.extract(info, classes_dir)
            os.makedirs(os.path.dirname(stamp), exist_ok=True)
            open(stamp, "w").close()


def fix_res(dest):
    """Rewrites the AAR's res folder for aapt v1 into res-fixed."""
    src = os.path.join(dest, "res")
    out = os.path.join(dest, "res-fixed")
    if not os.path.isdir(src):
        return
    macros = {}
    for f in glob.glob(os.path.join(src, "values*", "*.xml")):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()
    for _ in range(5):
        macros = {k: re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), v) for k, v in macros.items()}
    plus_ids = set()
    for folder in sorted(os.listdir(src)):
        qual = re.findall(r"-v(\d+)(?:-|$)", folder)
        if qual and int(qual[-1]) >= 30:
            continue
        if LOCALE.match(folder):
            continue
        os.makedirs(os.path.join(out, folder), exist_ok=True)
        for fn in os.listdir(os.path.join(src, folder)):
            p = os.path.join(src, folder, fn)
            q = os.path.join(out, folder, fn)
            if not fn.endswith(".xml"):
                shutil.copy(p, q)
                continue
            s = open(p, encoding="utf-8").read()
            s = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), s)
            if folder.startswith("values"):
                s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", s)
                s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<attr\b[^>]*name="android:[^"]*"[^>]*>',
                           lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), s)
                s = re.sub(r'<dimen name="([^"]+)">([-\d.]+%p?)</dimen>',
                           r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
                s = re.sub(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', dedupe_styleable, s, flags=re.S)
                if fn == "values.xml" or "ColorStateListItem" in s:
                    s = re.sub(r'(<declare-styleable name="ColorStateListItem">.*?)\s*<attr name="android:lStar"\s*/>',
                               r"\1", s, flags=re.S)
                s = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", s)
            s = re.sub(r'\s+android:lStar="[^"]*"', "", s)
            plus_ids.update(re.findall(r"@\+id/([\w.]+)", s))
            open(q, "w", encoding="utf-8").write(s)
    if plus_ids:
        os.makedirs(os.path.join(out, "values"), exist_ok=True)
        with open(os.path.join(out, "values", "zz_plus_ids.xml"), "w") as f:
            f.write("<resources>\n" + "".join(f'  <item type="id" name="{i}"/>\n' for i in sorted(plus_ids)) + "</resources>\n")


def dedupe_styleable(m):
    seen, lines = set(), []
    for line in m.group(2).split("\n"):
        a = re.search(r'<attr name="([^"]+)"', line)
        if a and "/>" in line:
            if a.group(1) in seen:
                continue
            seen.add(a.group(1))
        lines.append(line)
    return f'<declare-styleable name="{m.group(1)}">' + "\n".join(lines) + "</declare-styleable>"


def package_of(dest):
    s = open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', s).group(1)


def link(libs):
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    sym = os.path.join(TARGET, "r-symbols")
    os.makedirs(sym, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-S", os.path.join(ROOT, "src", "main", "res")]
    for _, dest in libs:
        if os.path.isdir(os.path.join(dest, "res-fixed")):
            cmd += ["-S", os.path.join(dest, "res-fixed")]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-J", gen, "--output-text-symbols", sym,
            "-F", os.path.join(TARGET, "resources.ap_")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")
    values = {}
    for line in open(os.path.join(sym, "R.txt")):
        kind, typ, name, val = line.rstrip("\n").split(" ", 3)
        values[(typ, name)] = (kind, val)
    lstar = values.get(("attr", "lStar"))
    done = {"com.daldalix"}
    for _, dest in libs:
        rtxt = os.path.join(dest, "R.txt")
        if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        pkg = package_of(dest)
        if pkg in done:
            continue
        done.add(pkg)
        by_type = {}
        for line in open(rtxt):
            parts = line.rstrip("\n").split(" ", 3)
            if len(parts) < 4:
                continue
            kind, typ, name, _ = parts
            v = values.get((typ, name))
            if v is None and typ == "styleable" and name == "ColorStateListItem_android_lStar" and values.get(("styleable", "ColorStateListItem")):
                items = values[("styleable", "ColorStateListItem")][1].strip("{} ").split(",")
                v = ("int", str(len(items)))
            if v is None:
                continue
            by_type.setdefault(typ, []).append((v[0], name, v[1]))
        src = [f"package {pkg};\n\npublic final class R {{\n"]
        for typ, entries in sorted(by_type.items()):
            src.append(f"  public static final class {typ} {{\n")
            for kind, name, val in entries:
                src.append(f"    public static final {kind} {name} = {val};\n")
            src.append("  }\n")
        src.append("}\n")
        d = os.path.join(gen, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, "R.java"), "w").write("".join(src))
    cfg = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')}\n")
        f.write(f"android_resource_apk={os.path.join(TARGET, 'resources.ap_')}\n")
        f.write("android_custom_package=com.daldalix\n")


def excluded():
    path = os.path.join(ROOT, "build", "excluded-sources.txt")
    if not os.path.exists(path):
        return set()
    return {l.strip() for l in open(path) if l.strip() and not l.startswith("#")}


def copy_sources():
    out = os.path.join(TARGET, "app-sources")
    shutil.rmtree(out, ignore_errors=True)
    skip = excluded()
    for base in ("src/main/java", "stubs/java"):
        top = os.path.join(ROOT, base)
        for d, _, files in os.walk(top):
            for fn in files:
                if not fn.endswith((".java", ".kt")):
                    continue
                rel = os.path.relpath(os.path.join(d, fn), ROOT)
                if rel in skip:
                    continue
                q = os.path.join(out, os.path.relpath(os.path.join(d, fn), top))
                os.makedirs(os.path.dirname(q), exist_ok=True)
                shutil.copy(os.path.join(d, fn), q)


def drop_duplicate_bindings():
    """Generated _ViewBinding classes that the sources already hold are dropped: the first commit's copy is built."""
    gen = os.path.join(TARGET, "generated-sources", "butterknife")
    src = os.path.join(TARGET, "app-sources")
    for d, _, files in os.walk(gen):
        for fn in files:
            rel = os.path.relpath(os.path.join(d, fn), gen)
            if os.path.exists(os.path.join(src, rel)) or os.path.exists(os.path.join(src, rel[:-5] + ".kt")):
                os.remove(os.path.join(d, fn))


def main():
    if "--drop-duplicate-bindings" in args:
        drop_duplicate_bindings()
        return
    shutil.rmtree(os.path.join(TARGET, "generated-sources", "butterknife"), ignore_errors=True)
    libs = [unpack(a) for a in aar_list("aar-main.txt")]
    main_names = {n for n, _ in libs}
    merge = "--no-merge" not in args
    for name, dest in libs:
        if merge:
            merge_jars(dest, name, os.path.join(SHARED, "aar-jars"), os.path.join(TARGET, "classes"))
    for a in aar_list("aar-test.txt"):
        name, dest = unpack(a)
        if merge and name not in main_names:
            merge_jars(dest, name, os.path.join(SHARED, "aar-test-jars"), os.path.join(TARGET, "test-aar-classes"))
    if "--no-link" not in args:
        link(libs)
    if "--res-only" not in args and "--no-copy" not in args:
        copy_sources()


if __name__ == "__main__":
    main()
