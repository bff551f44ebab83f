#!/usr/bin/env python3
"""Write android-libs/pom.xml from the lock file: every artifact is a direct
dependency with all its transitive dependencies excluded, so Maven resolves
nothing by itself (no version ranges, no jar-typed references to AARs).
usage: gen-libs-pom.py android-deps.lock android-libs/pom.xml"""
import sys
deps = []
for line in open(sys.argv[1]):
    line = line.split("#")[0].strip()
    if not line:
        continue
    g, a, v, t = line.split(":")
    deps.append(f"""    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type>
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>""")
pom = open(sys.argv[2] + ".template").read().replace("<!--LOCKED-DEPENDENCIES-->", "\n".join(deps))
open(sys.argv[2], "w").write(pom)
print(f"{len(deps)} dependencies written to {sys.argv[2]}")
