#!/usr/bin/env python3
"""Compiles the app's sources outside Maven, to find which files compile.

  check.py FILE...     compiles FILE... against what is in the build (the last ratchet's classes) and prints
                       the errors in those files.
  check.py --res       links the resources only and prints aapt's errors.
  check.py --ratchet   compiles every file of src/main/java and stubs/java, drops the files with errors until
                       the rest compiles, and writes build/excluded-sources.txt.
Needs target/aar-*.txt and target/cp-main.txt from `mvn initialize`.
"""
import os, re, shutil, subprocess, sys, tempfile, glob

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
RATCHET = os.path.join(T, "ratchet")
M2 = os.path.expanduser("~/.m2/repository/org/jetbrains/")
KOTLINC_CP = os.pathsep.join(M2 + j for j in (   # what kotlin-maven-plugin 2.2.10 brings
    "kotlin/kotlin-compiler-embeddable/2.2.10/kotlin-compiler-embeddable-2.2.10.jar",
    "kotlin/kotlin-stdlib/2.2.10/kotlin-stdlib-2.2.10.jar", "annotations/13.0/annotations-13.0.jar",
    "kotlin/kotlin-script-runtime/2.2.10/kotlin-script-runtime-2.2.10.jar",
    "kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar",
    "kotlin/kotlin-daemon-embeddable/2.2.10/kotlin-daemon-embeddable-2.2.10.jar",
    "kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar"))
LIST = os.path.join(ROOT, "build", "excluded-sources.txt")
SOURCE_ROOTS = ("src/main/java", "stubs/java")


def run(cmd, **kw):
    return subprocess.run(cmd, capture_output=True, text=True, **kw)


def link(work):
    r = run([sys.executable, os.path.join(ROOT, "build", "prepare.py"), "--target", work, "--no-copy", "--no-merge"])
    if r.returncode != 0:
        print(r.stdout + r.stderr)
        sys.exit(1)
    return os.path.join(work, "generated-sources", "r")


def classpath(extra=()):
    jars = open(os.path.join(T, "cp-main.txt")).read().strip().split(os.pathsep)
    jars += sorted(glob.glob(os.path.join(T, "aar-jars", "*.jar")))
    return os.pathsep.join(list(extra) + jars)


def rel(path):
    p = os.path.relpath(os.path.abspath(path), ROOT)
    return p


def all_sources():
    out = []
    for base in SOURCE_ROOTS:
        for d, _, files in os.walk(os.path.join(ROOT, base)):
            out += [rel(os.path.join(d, f)) for f in files if f.endswith((".java", ".kt"))]
    return sorted(out)


def kotlinc(kt, java, cp, out):
    """Returns {file: [errors]} for the Kotlin files (java files are given for symbol resolution)."""
    if not kt:
        return {}
    kcp = KOTLINC_CP
    with tempfile.NamedTemporaryFile("w", suffix=".args", delete=False) as f:
        f.write("-d\n" + out + "\n-cp\n" + cp + "\n-jvm-target\n17\n-nowarn\n-no-reflect\n")
        for s in kt + java:
            f.write(os.path.join(ROOT, s) + "\n")
        args = f.name
    r = run(["java", "-Xmx4g", "-cp", kcp, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "@" + args], cwd=ROOT)
    os.unlink(args)
    errs = {}
    for line in (r.stdout + r.stderr).splitlines():
        m = re.match(r"(?:e: )?(?:file://)?(\S+\.(?:kt|java)):(\d+):\d+:? (?:error: )?(.*)", line)
        if m and ("error" in line or line.startswith("e: ")):
            errs.setdefault(rel(os.path.join(ROOT, m.group(1))), []).append(f"{m.group(2)}: {m.group(3)}")
        elif line.startswith("e: ") or "exception:" in line:
            errs.setdefault("<kotlinc>", []).append(line)
    if r.returncode != 0 and not errs:
        errs["<kotlinc>"] = [(r.stdout + r.stderr)[-2000:]]
    return errs


def javac(java, rsrc, cp, out):
    rfiles = [os.path.join(d, f) for d, _, fs in os.walk(rsrc) for f in fs if f.endswith(".java")]
    with tempfile.NamedTemporaryFile("w", suffix=".args", delete=False) as f:
        for s in [os.path.join(ROOT, j) for j in java] + rfiles:
            f.write(s + "\n")
        args = f.name
    lombok = glob.glob(os.path.expanduser("~/.m2/repository/org/projectlombok/lombok/1.18.36/lombok-1.18.36.jar"))
    cmd = ["javac", "-J-Xmx4g", "-nowarn", "-encoding", "UTF-8", "--release", "17", "-Xmaxerrs", "100000",
           "-XDshould-stop.ifError=FLOW", "-implicit:none", "-sourcepath", "", "-d", out, "-cp", cp,
           "-processorpath", os.pathsep.join(lombok), "@" + args]
    r = run(cmd, cwd=ROOT)
    os.unlink(args)
    errs = {}
    cur = None
    for line in (r.stdout + r.stderr).splitlines():
        m = re.match(r"(/[^:]+\.java):(\d+): error: (.*)", line)
        if m:
            cur = rel(m.group(1))
            errs.setdefault(cur, []).append(f"{m.group(2)}: {m.group(3)}")
        elif cur and line.startswith("  symbol:"):
            errs[cur][-1] += " [" + line.strip() + "]"
    if r.returncode != 0 and not errs:
        errs["<javac>"] = [(r.stdout + r.stderr)[-3000:]]
    return errs


def compile_set(files, rsrc, extra_cp, out):
    kt = [f for f in files if f.endswith(".kt")]
    java = [f for f in files if f.endswith(".java")]
    kout = os.path.join(out, "kotlin")
    jout = os.path.join(out, "java")
    for d in (kout, jout):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    rjava = [os.path.join(d, f) for d, _, fs in os.walk(rsrc) for f in fs if f.endswith(".java")]
    cp = classpath(extra_cp)
    errs = kotlinc(kt, java + [rel(r) for r in rjava], cp, kout)
    if errs:
        return errs
    errs = javac(java, rsrc, os.pathsep.join([kout, cp]), jout)
    return errs


def ratchet():
    work = os.path.join(T, "ratchet-work")
    os.makedirs(work, exist_ok=True)
    rsrc = link(work)
    cand = all_sources()
    out = []
    while True:
        errs = compile_set(cand, rsrc, [], work)
        if "<kotlinc>" in errs or "<javac>" in errs:
            print("\n".join(errs.get("<kotlinc>", []) + errs.get("<javac>", []))[:5000])
            if "<kotlinc>" in errs:
                # a crash: leave the Kotlin files out and go on
                bad = {f for f in cand if f.endswith(".kt")}
            else:
                sys.exit(1)
        else:
            bad = {f for f in errs if f in cand}
        print(f"round: {len(cand)} files, {len(bad)} with errors", flush=True)
        if not bad:
            break
        out += sorted(bad)
        cand = [f for f in cand if f not in bad]
    shutil.rmtree(RATCHET, ignore_errors=True)
    os.makedirs(RATCHET)
    for sub in ("kotlin", "java"):
        shutil.copytree(os.path.join(work, sub), os.path.join(RATCHET, sub), dirs_exist_ok=True)
    with open(LIST, "w") as f:
        f.write("# Files of src/main/java and stubs/java that do not compile yet (build/check.py --ratchet writes it).\n")
        for p in sorted(set(out)):
            f.write(p + "\n")
    print(f"in the build: {len(cand)}; left out: {len(set(out))}")


def check(files):
    work = tempfile.mkdtemp(prefix="check-", dir="/tmp")
    rsrc = link(work)
    files = [rel(f) for f in files]
    extra = [os.path.join(RATCHET, "kotlin"), os.path.join(RATCHET, "java")]
    errs = compile_set(files, rsrc, extra, work)
    mine = 0
    for f in files:
        for e in errs.get(f, []):
            print(f"{f}:{e}")
            mine += 1
    others = sum(len(v) for k, v in errs.items() if k not in files)
    for k in ("<kotlinc>", "<javac>"):
        if k in errs:
            print("\n".join(errs[k])[:3000])
    print(f"{mine} errors in the given files; {others} elsewhere")
    shutil.rmtree(work, ignore_errors=True)


if __name__ == "__main__":
    a = sys.argv[1:]
    if a == ["--res"]:
        work = tempfile.mkdtemp(prefix="res-", dir="/tmp")
        link(work)
        shutil.rmtree(work, ignore_errors=True)
        print("resources link")
    elif a == ["--ratchet"]:
        ratchet()
    elif a:
        check(a)
    else:
        print(__doc__)
