#!/bin/bash
# Link the app's resources with aapt v1 (Debian package aapt) and write, under TARGET:
#   android/resources.ap_                       the binary resources apk (resources.arsc, compiled XML, manifest)
#   generated-sources/r/**/R.java                R for the app package and for every AAR package (--extra-packages)
#   generated-test-resources/android/com/android/tools/test_config.properties   for Robolectric
# usage: aapt-package.sh MANIFEST APP_RES AAR_DIR LOCK FRAMEWORK_RES TARGET APP_PACKAGE
set -euo pipefail
manifest=$1 appres=$2 aardir=$3 lock=$4 fw=$5 target=$6 pkg=$7
tools=$(cd "$(dirname "$0")" && pwd)
out=$target/android
gen=$target/generated-sources/r
cfgdir=$target/generated-test-resources/android/com/android/tools
# attributes of the android package to strip from AAR resources (only needed with an older -I framework, e.g. lStar for API 29)
drop_attrs=${AAPT_DROP_ANDROID_ATTRS:-}
# resource folders qualified -vNN above this are left out of the AARs (the -I framework is API 34)
max_api=${AAPT_MAX_API:-34}

rm -rf "$out" "$gen" && mkdir -p "$out/res" "$gen" "$cfgdir"
resargs=(-S "$appres")
pkgs=()
declare -A rtxt   # package -> the R.txt files of the AARs with that package
while IFS= read -r line; do
  line=${line%%#*}; [ -z "${line// /}" ] && continue
  IFS=: read -r g a v t <<< "$line"
  [ "$t" = aar ] || continue
  d="$aardir/$g.$a-$v"
  [ -d "$d" ] || { echo "aapt-package: $d is missing (build android-libs first)" >&2; exit 1; }
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    python3 "$tools/aar-res-sanitize.py" "$d/res" "$out/res/$g.$a" --drop-android-attrs "$drop_attrs" --max-api "$max_api" 2>/dev/null
    resargs+=(-S "$out/res/$g.$a")
  fi
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ "$p" != "$pkg" ] && pkgs+=("$p") && rtxt[$p]="${rtxt[$p]:-} $d/R.txt"
  fi
done < "$lock"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

set -x
aapt package -f -m \
  -M "$manifest" \
  "${resargs[@]}" \
  --auto-add-overlay \
  --extra-packages "$extra" \
  -I "$fw" \
  -J "$gen" \
  -F "$out/resources.ap_" \
  -0 arsc \
  --no-version-vectors
set +x
# keep in each library R only what its R.txt names (FILTER_R=false keeps aapt's full copies)
if [ "${FILTER_R:-true}" = true ]; then
  for p in "${!rtxt[@]}"; do
    # shellcheck disable=SC2086
    python3 "$tools/filter-r.py" "$gen" "$p" ${rtxt[$p]} 2>/dev/null
  done
fi
cp "$manifest" "$out/AndroidManifest.xml"
cat > "$cfgdir/test_config.properties" <<EOC
android_resource_apk=$out/resources.ap_
android_merged_manifest=$out/AndroidManifest.xml
android_custom_package=$pkg
EOC
echo "aapt-package: $(ls "$gen" -R | grep -c 'R.java') R.java files, $(stat -c %s "$out/resources.ap_") bytes in resources.ap_"
