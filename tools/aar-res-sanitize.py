#!/usr/bin/env python3
"""Copy an AAR's res/ folder, rewriting what aapt v1 (Debian's aapt, Android 10) cannot take:
  * <macro name="x">value</macro> (an aapt2-only tag, e.g. in material 1.9): removed, and every
    @macro/x in the library's files replaced by its value (macros may refer to macros)
  * <id name="x"/> (aapt2 shorthand): written as <item type="id" name="x"/>
  * an <attr> listed twice in one <declare-styleable> (aapt2 merges, aapt v1 fails): second one dropped;
    format="..." on an android: attr in a <declare-styleable> (aapt v1: "already defined"): dropped
  * attributes the -I framework (API 29) lacks, e.g. android:lStar (API 31): dropped
    (the list is given with --drop-android-attrs a,b,c)
  * <dimen name="x">30%</dimen> (aapt v1: "Fraction types not allowed"): <item type="dimen" format="fraction">
  * folders with a -vNN qualifier above --max-api (the -I framework's API level): left out
  * ids that layouts name with @id/x before (or without) an @+id/x: declared in values/aapt1_ids.xml
usage: aar-res-sanitize.py SRC_RES DST_RES [--drop-android-attrs lStar,...] [--max-api 29]"""
import os, re, shutil, sys
src, dst = sys.argv[1], sys.argv[2]
drop = []
if "--drop-android-attrs" in sys.argv:
    drop = [a for a in sys.argv[sys.argv.index("--drop-android-attrs") + 1].split(",") if a]
max_api = int(sys.argv[sys.argv.index("--max-api") + 1]) if "--max-api" in sys.argv else 0
shutil.rmtree(dst, ignore_errors=True)
def too_new(d, names):
    out = []
    for n in names:
        m = re.search(r"-v(\d+)$", n)
        if max_api and m and int(m.group(1)) > max_api and os.path.isdir(os.path.join(d, n)):
            out.append(n)
    return out
shutil.copytree(src, dst, ignore=too_new)
macro_re = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
macros = {}
xmls = []
for root, _, files in os.walk(dst):
    for f in files:
        if f.endswith(".xml"):
            xmls.append(os.path.join(root, f))
for p in xmls:
    if os.path.basename(os.path.dirname(p)).startswith("values"):
        s = open(p, encoding="utf-8").read()
        if "<macro" in s:
            for m in macro_re.finditer(s):
                macros[m.group(1)] = m.group(2).strip()
            open(p, "w", encoding="utf-8").write(macro_re.sub("", s))
def resolve(v, depth=0):
    m = re.fullmatch(r"@macro/(.+)", v)
    if m and depth < 20 and m.group(1) in macros:
        return resolve(macros[m.group(1)], depth + 1)
    return v
drop_re = [re.compile(r'\s+android:%s="[^"]*"' % re.escape(a)) for a in drop]
drop_item_re = [re.compile(r'\s*<item\s+name="android:%s"[^>]*>[^<]*</item>' % re.escape(a)) for a in drop]
id_re = re.compile(r'<id(\s+name="[^"]+")\s*/>')
id2_re = re.compile(r'<id(\s+name="[^"]+")\s*>\s*</id>')
styleable_re = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
attr_re = re.compile(r'\s*<attr\s[^>]*?name="([^"]+)"(?:[^>]*?/>|[^>]*?>.*?</attr>)', re.S)
def drop_android_format(tag):
    t = tag.group(0)
    return re.sub(r'\s+format="[^"]*"', "", t) if 'name="android:' in t else t
def dedup_styleable(m):
    seen = set()
    def one(a):
        if a.group(1) in seen:
            return ""
        seen.add(a.group(1))
        return a.group(0)
    body = re.sub(r"<attr\b[^>]*>", drop_android_format, m.group(2))
    return m.group(1) + attr_re.sub(one, body) + m.group(3)
changed = 0
for p in xmls:
    s = open(p, encoding="utf-8").read()
    if os.path.basename(os.path.dirname(p)).startswith("values"):
        s2 = id2_re.sub(r'<item type="id"\1/>', id_re.sub(r'<item type="id"\1/>', s))
        s2 = styleable_re.sub(dedup_styleable, s2)
        s2 = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s2)
        if s2 != s:
            open(p, "w", encoding="utf-8").write(s2)
            changed += 1
            s = s2
    t = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: resolve("@macro/" + m.group(1)), s) if macros else s
    for r in drop_re + drop_item_re:
        t = r.sub("", t)
    if t != s:
        open(p, "w", encoding="utf-8").write(t)
        changed += 1
# ids: aapt v1 does not take a forward @id/x, aapt2 does
ids = set()
defined = set()
for p in xmls:
    s = open(p, encoding="utf-8").read()
    ids.update(re.findall(r'"@\+?id/([A-Za-z0-9_.]+)"', s))
    if os.path.basename(os.path.dirname(p)).startswith("values"):
        defined.update(re.findall(r'<item\s+type="id"\s+name="([^"]+)"', s))
        defined.update(re.findall(r'<item\s+name="([^"]+)"\s+type="id"', s))
ids -= defined
if ids:
    os.makedirs(os.path.join(dst, "values"), exist_ok=True)
    with open(os.path.join(dst, "values", "aapt1_ids.xml"), "w") as f:
        f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
        for i in sorted(ids):
            f.write(f'    <item type="id" name="{i}"/>\n')
        f.write("</resources>\n")
print(f"{src}: {len(macros)} macros inlined, {changed} files rewritten", file=sys.stderr)
