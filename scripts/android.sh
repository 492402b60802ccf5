#!/bin/sh
# Unpacks each AAR that maven-dependency-plugin copied to target/aar (classes into target/classes,
# or target/test-classes for the test runner's own), takes the sources of the viewpagerindicator
# apklib, and runs aapt once over the app's res and every library's res: R.java for the app and each
# library package, and target/resources.ap_ with the manifest for Robolectric.
set -e
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/generated-sources/apklib $T/test-classes/com/android/tools
RES_ARGS=""
PACKAGES="com.talnora.in.ipg"
for f in $T/aar/*.aar $T/aar/*.apklib; do
  [ -e "$f" ] || continue
  d=${f%.*}
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    (cd "$d" && jar xf "../$(basename "$f")")
    case "$(basename "$d")" in
      androidx.test.*|org.robolectric.*) out=$T/test-classes ;;
      *) out=$T/classes ;;
    esac
    if [ -f "$d/classes.jar" ]; then
      (cd "$out" && jar xf "$OLDPWD/$d/classes.jar")
      rm -rf "$out/META-INF"
    fi
    if [ -d "$d/src" ]; then
      # Only these two of the apklib's sources are used; its IcsLinearLayout does not compile
      # against today's LinearLayout.
      mkdir -p $T/generated-sources/apklib/com/viewpagerindicator
      cp "$d"/src/com/viewpagerindicator/CirclePageIndicator.java \
         "$d"/src/com/viewpagerindicator/PageIndicator.java $T/generated-sources/apklib/com/viewpagerindicator/
    fi
  fi
  case "$(basename "$d")" in androidx.test.*|org.robolectric.*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS="$RES_ARGS -S $d/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PACKAGES="$PACKAGES:$pkg"
  fi
done
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $RES_ARGS $ASSETS \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$PACKAGES"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=valvovik.app.com.valvovik
PROPS
