#!/usr/bin/env python3
"""Shrink an R.java that aapt --extra-packages wrote for a library package to the fields that the
library's R.txt lists (what its classes.jar can refer to); javadoc is dropped. aapt v1 writes every
resource of the whole app into every extra package's R, which makes javac slow.
usage: filter-r.py GEN_DIR PACKAGE R.txt [R.txt ...]"""
import os, re, sys
gen, pkg, rtxts = sys.argv[1], sys.argv[2], sys.argv[3:]
path = os.path.join(gen, *pkg.split("."), "R.java")
keep = set()
for rt in rtxts:
    for line in open(rt):
        p = line.split()
        if len(p) >= 3:
            keep.add((p[1], p[2]))
src = open(path).read()
src = re.sub(r"/\*.*?\*/", "", src, flags=re.S)
out = [f"/* filtered by filter-r.py to the symbols of R.txt */\npackage {pkg};\n\npublic final class R {{\n"]
total = kept = 0
for m in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", src, re.S):
    typ, body = m.group(1), m.group(2)
    fields = re.findall(r"public static final (int(?:\[\])?) (\w+)\s*=\s*(\{.*?\}|[^;]+);", body, re.S)
    total += len(fields)
    sel = [f for f in fields if (typ, f[1]) in keep]
    kept += len(sel)
    if sel:
        out.append(f"    public static final class {typ} {{\n")
        for t, n, v in sel:
            out.append(f"        public static final {t} {n} = {' '.join(v.split())};\n")
        out.append("    }\n")
out.append("}\n")
open(path, "w").write("".join(out))
print(f"filter-r: {pkg}: kept {kept} of {total} fields", file=sys.stderr)
