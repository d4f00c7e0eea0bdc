#!/usr/bin/env bash
# Run by the pom before compiling. Maven leaves AARs off the class path, so this unpacks each AAR
# that the build copied into target/aar and puts its classes into the class output, then runs
# Debian's aapt once over the app's resources and every AAR's res/: R.java for the app and each AAR
# package, and the resource package (.ap_) that Robolectric reads.
set -euo pipefail
target=$1; aars=$target/aar; out=$target/classes; gen=$target/generated-sources/r
mkdir -p "$out" "$gen"
res=(); packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}; manifest=$dir/AndroidManifest.xml
  [ "$dir" -nt "$aar" ] || { rm -rf "$dir"; unzip -qo "$aar" -d "$dir"; touch "$dir"; }
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # unzip exits 11 on a jar that holds nothing but META-INF (support-v4 is only a POM's worth).
    [ ! -f "$jar" ] || unzip -qo "$jar" -x 'META-INF/*' -d "$out" 2>/dev/null || [ $? -eq 11 ]
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -A src/main/assets -F "$target/resources.ap_"
