#!/bin/sh
# Joins the unpacked AARs to the build, as Android's tools would:
# their classes go into the class output (androidx test AARs into the test output),
# their res is linked with the app's by Debian's aapt into the resource APK that
# Robolectric loads, and R is generated for the app, the packages that import it and
# each AAR's own package. R2 (ButterKnife) is a copy of R under that name.
set -e
target=$1
framework=$2
aars=$target/aars
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-classes" "$gen"

for aar in $(find -L "$aars" -name '*.aar'); do
  [ -d "${aar%.aar}" ] || unzip -qo "$aar" -d "${aar%.aar}"
done

res="-S src/main/res"
packages="com.raldador unnamed com.raldador.common_ui com.google.android.gms com.zendesk.belvedere com.appboy.ui com.zopim.android.sdk"
for manifest in $(find -L "$aars" -name AndroidManifest.xml | sort); do
  dir=$(dirname "$manifest")
  case "$dir" in
    */androidx/*) out="$target/test-classes" ;;
    *) out="$target/classes"
       [ -d "$dir/res" ] && res="$res -S $dir/res"
       packages="$packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)" ;;
  esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    # Tag Manager: the stand-in in stubs/java replaces the analytics AAR's own copy.
    [ -f "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*' 'com/google/android/gms/tagmanager/*' -d "$out" || [ $? -eq 11 ]; }
  done
done

extra=$(echo $packages | tr ' ' '\n' | grep -v '^com.raldador$' | sort -u | paste -sd: -)
assets=""
[ -d src/main/assets ] && assets="-A src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml $res $assets -I "$framework" \
  -F "$target/resources.ap_" -J "$gen" --extra-packages "$extra"

for dir in "$gen/com/raldador" "$gen/com/raldador/common_ui"; do
  sed 's/\bclass R\b/class R2/; s/\bR()/R2()/' "$dir/R.java" > "$dir/R2.java"
done
