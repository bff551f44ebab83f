#!/usr/bin/env python3
"""Unpack AAR files for the build.
usage: unpack-aars.py AAR_FILES_DIR AAR_OUT_DIR CLASSES_DIR
  each AAR_FILES_DIR/NAME.aar -> AAR_OUT_DIR/NAME/ (res/, AndroidManifest.xml, R.txt, assets/, jni/ ...)
  and the entries of its classes.jar and libs/*.jar -> CLASSES_DIR (first one wins on a clash)
An AAR is only re-done when it is newer than its stamp file; when the set of AARs changed,
AAR_OUT_DIR and CLASSES_DIR are emptied first. copy-dependencies does not delete AARs dropped from
the lock: run mvn clean after editing the lock."""
import io, os, shutil, sys, zipfile
src, out, classes = sys.argv[1:4]
# when the set of AARs changed (lock edited), start over: stale classes must not stay on the class path
names = sorted(f for f in os.listdir(src) if f.endswith(".aar"))
listing = os.path.join(out, ".aars")
if not os.path.exists(listing) or open(listing).read() != "\n".join(names):
    shutil.rmtree(out, ignore_errors=True)
    shutil.rmtree(classes, ignore_errors=True)
os.makedirs(out, exist_ok=True)
os.makedirs(classes, exist_ok=True)
n = 0
for f in sorted(os.listdir(src)):
    if not f.endswith(".aar"):
        continue
    aar = os.path.join(src, f)
    d = os.path.join(out, f[:-4])
    stamp = os.path.join(d, ".unpacked")
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
        continue
    shutil.rmtree(d, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(d)
    jars = [os.path.join(d, "classes.jar")] + [os.path.join(d, "libs", j) for j in sorted(os.listdir(os.path.join(d, "libs")))] if os.path.isdir(os.path.join(d, "libs")) else [os.path.join(d, "classes.jar")]
    for j in jars:
        if not os.path.exists(j):
            continue
        with zipfile.ZipFile(j) as z:
            for e in z.infolist():
                name = e.filename
                if e.is_dir() or name == "META-INF/MANIFEST.MF" or name.endswith("module-info.class"):
                    continue
                target = os.path.join(classes, name)
                if os.path.exists(target):
                    continue
                os.makedirs(os.path.dirname(target), exist_ok=True)
                with z.open(e) as i, open(target, "wb") as o:
                    shutil.copyfileobj(i, o)
    open(stamp, "w").close()
    n += 1
open(listing, "w").write("\n".join(names))
print(f"unpacked {n} AAR(s) into {out}, classes into {classes}")
