#!/usr/bin/env python3
"""List classes that two artifacts of the lock both contain (a sign of a version mix-up such as
collection 1.1.0 next to collection-jvm 1.4.4). Reads jars and the classes.jar of AARs from ~/.m2.
usage: check-duplicate-classes.py android-deps.lock   (exit 1 when a duplicate is found)"""
import os, sys, zipfile, io
repo = os.path.expanduser("~/.m2/repository")
owner, dups = {}, {}
for line in open(sys.argv[1]):
    line = line.split("#")[0].strip()
    if not line:
        continue
    g, a, v, t = line.split(":")
    f = os.path.join(repo, g.replace(".", "/"), a, v, f"{a}-{v}.{t}")
    if not os.path.exists(f):
        print(f"not downloaded yet: {f}"); continue
    z = zipfile.ZipFile(f)
    zs = [z]
    if t == "aar":
        zs = [zipfile.ZipFile(io.BytesIO(z.read(n))) for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
    for zz in zs:
        for n in zz.namelist():
            if n.endswith(".class") and not n.endswith("module-info.class") and not n.startswith("META-INF/"):
                if n in owner and owner[n] != f"{g}:{a}":
                    dups.setdefault((owner[n], f"{g}:{a}"), []).append(n)
                else:
                    owner[n] = f"{g}:{a}"
for (x, y), ns in sorted(dups.items()):
    print(f"{len(ns)} classes in both {x} and {y}, e.g. {ns[0]}")
print(f"{len(owner)} classes checked, {sum(len(v) for v in dups.values())} duplicates")
sys.exit(1 if dups else 0)
