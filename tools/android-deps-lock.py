#!/usr/bin/env python3
"""Compute a flat, Gradle-like ("highest version wins") dependency closure of
Android libraries (AAR + jar) from their POMs, and write a lock file.

usage: android-deps-lock.py roots.txt android-deps.lock
  roots.txt : one G:A:V per line (# comments allowed); these versions are pins;
              a line "align GROUP" gives all artifacts of GROUP one (the highest) version
  lock file : one G:A:V:type per line, type = aar | jar   (sorted)

POMs are read from ~/.m2/repository; missing ones are fetched with
`mvn dependency:get -Dartifact=G:A:V:pom -Dtransitive=false` (8 in parallel).
Strict ranges like [1.2.3] count as 1.2.3. A POM's <dependencyManagement> entries count as
requests (Gradle constraints) for modules that are in the graph anyway. Scopes compile and runtime are
followed; test/provided/system and optional deps are not.
A root artifact older than its own -jvm/-android artifact in the graph is moved up to that version.
A Kotlin-multiplatform root POM (one that depends on <itself>-android or
<itself>-jvm at the same version) gets no artifact of its own (Gradle would
redirect to the -android/-jvm variant); its dependencies are followed.
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

REPO = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"

def pom_path(g, a, v):
    return os.path.join(REPO, g.replace(".", "/"), a, v, f"{a}-{v}.pom")

def fetch(gav):
    g, a, v = gav
    if os.path.exists(pom_path(g, a, v)):
        return True
    r = subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={g}:{a}:{v}:pom", "-Dtransitive=false"],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return r.returncode == 0

def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:  # qualifiers (alpha, beta, rc) sort below a release
            out.append((1, 0, p))
    out.append((1.5, 0, ""))
    return out

def clean_version(v):
    v = v.strip()
    m = re.fullmatch(r"\[([^,\]]+)\]", v)
    if m:
        return m.group(1)
    m = re.fullmatch(r"[\[(]([^,]*),([^\])]*)[\])]", v)
    if m:
        return (m.group(1) or m.group(2)).strip()
    return v

_cache = {}
def read_pom(g, a, v):
    key = (g, a, v)
    if key in _cache:
        return _cache[key]
    p = pom_path(g, a, v)
    root = ET.parse(p).getroot()
    t = lambda e, n: (e.find(NS + n).text.strip() if e.find(NS + n) is not None and e.find(NS + n).text else None)
    props = {"project.version": v, "project.groupId": g, "pom.version": v}
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, "")] = (c.text or "").strip()
    def sub(s):
        return re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s) if s else s
    packaging = t(root, "packaging") or "jar"
    deps = []
    de = root.find(NS + "dependencies")
    if de is not None:
        for d in de.findall(NS + "dependency"):
            scope = t(d, "scope") or "compile"
            if scope not in ("compile", "runtime", "api") or (t(d, "optional") or "false") == "true":
                continue
            dv = sub(t(d, "version"))
            if not dv:
                continue
            deps.append((sub(t(d, "groupId")), sub(t(d, "artifactId")), clean_version(dv), t(d, "type") or "jar"))
    managed = []
    dm = root.find(NS + "dependencyManagement")
    if dm is not None and dm.find(NS + "dependencies") is not None:
        for d in dm.find(NS + "dependencies").findall(NS + "dependency"):
            if (t(d, "scope") or "compile") == "import" or not t(d, "version"):
                continue
            managed.append((sub(t(d, "groupId")), sub(t(d, "artifactId")), clean_version(sub(t(d, "version")))))
    _cache[key] = (packaging, deps, managed)
    return _cache[key]

def main():
    roots, align = [], set()
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if line.startswith("align "):
            align.add(line.split()[1])
        elif line:
            g, a, v = line.split(":")[:3]
            roots.append((g, a, v))
    pins = {(g, a): v for g, a, v in roots}
    selected = dict(pins)
    pool = ThreadPoolExecutor(8)
    missing = set()
    while True:
        todo = [(g, a, v) for (g, a), v in selected.items() if not os.path.exists(pom_path(g, a, v)) and (g, a, v) not in missing]
        for gav, ok in zip(todo, pool.map(fetch, todo)):
            if not ok:
                missing.add(gav)
        requests = {}
        for (g, a), v in selected.items():
            if (g, a, v) in missing:
                continue
            _, deps, _m = read_pom(g, a, v)
            for dg, da, dv, _t in deps:
                requests.setdefault((dg, da), []).append(dv)
        # <dependencyManagement> of a POM in the graph = Gradle constraints: they count for modules
        # that are in the graph anyway (collection-jvm 1.4.4 moves collection-ktx up to 1.4.4)
        for (g, a), v in selected.items():
            if (g, a, v) in missing:
                continue
            for mg, ma, mv in read_pom(g, a, v)[2]:
                if (mg, ma) in requests:
                    requests[(mg, ma)].append(mv)
        new = dict(pins)
        for ga, vs in requests.items():
            if ga in pins:
                continue
            new[ga] = max(vs, key=vkey)
        # version alignment: every artifact of an aligned group takes the group's highest version
        for grp in align:
            vs = [v for (g, a), v in new.items() if g == grp]
            if vs:
                top = max(vs, key=vkey)
                for (g, a) in list(new):
                    if g == grp and (g, a) not in pins:
                        new[(g, a)] = top
        # a pre-multiplatform root (androidx.collection:collection:1.1.0, a jar) next to the newer
        # platform artifact (collection-jvm:1.4.4) would put the same classes on the class path twice:
        # like Gradle, move the root up to the platform artifact's version (where it is a redirect)
        for (g, a), v in list(new.items()):
            for suffix in ("-jvm", "-android"):
                pv = new.get((g, a + suffix))
                if pv and vkey(pv) > vkey(v) and (g, a) not in pins:
                    new[(g, a)] = pv
        if new == selected:
            break
        selected = new
    # order: dependents before their dependencies (the order aapt's -S overlays need:
    # the first -S wins), ties by name; a multiplatform root's edges count for its -android/-jvm artifact
    edges = {ga: set() for ga in selected}
    for (g, a), v in selected.items():
        if (g, a, v) in missing:
            continue
        for dg, da, dv, _t in read_pom(g, a, v)[1]:
            if (dg, da) in selected and (dg, da) != (g, a):
                edges[(g, a)].add((dg, da))
    indeg = {ga: 0 for ga in selected}
    for ga, ds in edges.items():
        for d in ds:
            indeg[d] += 1
    order, ready = [], sorted(ga for ga, n in indeg.items() if n == 0)
    while ready:
        ga = ready.pop(0)
        order.append(ga)
        for d in sorted(edges[ga]):
            indeg[d] -= 1
            if indeg[d] == 0:
                ready.append(d)
        ready.sort()
    order += sorted(ga for ga in selected if ga not in order)  # cycles, if any
    out = []
    for (g, a) in order:
        v = selected[(g, a)]
        if (g, a, v) in missing:
            print(f"MISSING POM: {g}:{a}:{v}", file=sys.stderr)
            out.append(f"# MISSING {g}:{a}:{v}")
            continue
        packaging, deps, _m = read_pom(g, a, v)
        redirect = any(dg == g and da in (a + "-android", a + "-jvm") and dv == v for dg, da, dv, _ in deps)
        if redirect:
            out.append(f"# {g}:{a}:{v} (multiplatform root, classes in {a}-android/-jvm)")
            continue
        if packaging == "pom":
            out.append(f"# {g}:{a}:{v} (pom only)")
            continue
        typ = "aar" if packaging == "aar" else "jar"
        out.append(f"{g}:{a}:{v}:{typ}")
    with open(sys.argv[2], "w") as f:
        f.write("\n".join(out) + "\n")
    print(f"{sum(1 for l in out if not l.startswith('#'))} artifacts written to {sys.argv[2]}", file=sys.stderr)

if __name__ == "__main__":
    main()
