#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources). It
#  1. copies src/main/java into target/src, less the files named in build/excluded.txt;
#  2. unpacks the AARs that maven-dependency-plugin copied to target/aars/{main,test}: their classes
#     into target/classes (test-only ones into target/test-classes), their res/ into target/aar;
#  3. links src/main/res with the AARs' res/ through Debian's aapt: R.java of the app, the resource
#     apk Robolectric loads, and R.txt, from which R of each library and of the app's other packages
#     is written; BuildConfig; the kotlinx.android.synthetic accessors of the layouts;
#  4. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
PKG=com.belmevio.photo.editor

# 1. sources
rm -rf $T/src && mkdir -p $T/src
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort |
  grep -vxF -f ../../../build/excluded.txt | tar -cf - -T - ) | tar -xf - -C $T/src

# 2. AARs
mkdir -p $T/aar $T/classes $T/test-classes
unpack() { # aar, classes dir
  local aar=$1 out=$T/aar/$(basename "$1" .aar)
  if [[ ! -d $out ]]; then
    mkdir -p "$out" && unzip -q -o "$aar" -d "$out"
    # aapt v1 reads neither <id> items nor format on android: attrs, nor @id/ before its +id
    if [[ -d $out/res ]]; then
      find "$out/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/<id name=("[^"]*")\s*\/>/<item type="id" name=\1\/>/g' \
        -e 's/<id name=("[^"]*")>/<item type="id" name=\1>/g; s/<\/id>/<\/item>/g' \
        -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
        -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' {} +
      find "$out/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's/"@id\//"@+id\//g' {} +
    fi
  fi
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do
    [[ -f $jar ]] && unzip -q -o "$jar" -d "$2"
  done
  return 0
}
for aar in $T/aars/main/*.aar; do unpack "$aar" $T/classes; done
for aar in $T/aars/test/*.aar; do
  [[ -f $T/aars/main/$(basename "$aar") ]] || unpack "$aar" $T/test-classes
done

# 3. resources
RES=(-S src/main/res)
for aar in $T/aars/main/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)/res
  [[ -d $d ]] && RES+=(-S "$d")
done
rm -rf $T/generated-sources/r $T/rtxt && mkdir -p $T/generated-sources/r $T/rtxt
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  "${RES[@]}" -A src/main/assets -J $T/generated-sources/r -F $T/resources.ap_ --output-text-symbols $T/rtxt

# BuildConfig, from the manifest's version
VERSION=$(sed -nE 's/.*android:versionName="([^"]+)".*/\1/p' src/main/AndroidManifest.xml)
cat >$T/generated-sources/r/${PKG//.//}/BuildConfig.java <<EOF
package $PKG;

public final class BuildConfig {
  public static final String APPLICATION_ID = "$PKG";
  public static final String VERSION_NAME = "$VERSION";
}
EOF

# R of a package: the symbols of an R.txt (all of the app's, when none is given), the app's values
write_r() { # package, R.txt of its symbols
  local dir=$T/generated-sources/r/${1//.//}
  [[ -f $dir/R.java ]] && return 0
  mkdir -p "$dir"
  awk -v pkg="$1" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    !(($2 " " $3) in val) { next }
    { t = $2; if (!(t in body)) order[++n] = t
      body[t] = body[t] "    public static final " $1 " " $3 " = " val[$2 " " $3] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (i = 1; i <= n; i++) print "  public static final class " order[i] " {\n" body[order[i]] "  }"
          print "}" }' $T/rtxt/R.txt "$2" >"$dir/R.java"
}
for aar in $T/aars/main/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  [[ -s $d/R.txt ]] || continue
  write_r "$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)" "$d/R.txt"
done
# the app's own code imports R from the packages of its former modules
while read -r pkg; do write_r "$pkg" $T/rtxt/R.txt; done <build/r-packages.txt

# Kotlin synthetic view accessors (kotlinx.android.synthetic.main.<layout>[.view]), one property
# for each android:id of each layout, typed by its tag
for xml in src/main/res/layout/*.xml; do
  [[ -f $xml ]] || continue
  layout=$(basename "$xml" .xml) dir=$T/generated-sources/r/kotlinx/android/synthetic/main/$layout
  mkdir -p "$dir/view"
  awk -v pkg="kotlinx.android.synthetic.main.$layout" -v R="$PKG.R" '
    { line = $0
      while (match(line, /<[A-Za-z][A-Za-z0-9_.]*|android:id="@\+id\/[A-Za-z0-9_]+"/)) {
        tok = substr(line, RSTART, RLENGTH); line = substr(line, RSTART + RLENGTH)
        if (tok ~ /^</) { tag = substr(tok, 2); continue }
        id = tok; sub(/.*\//, "", id); sub(/"$/, "", id)
        type = tag ~ /\./ ? tag : tag ~ /^(View|ViewStub|SurfaceView|TextureView)$/ ? "android.view." tag : \
               tag ~ /^(include|view|merge|fragment)$/ ? "android.view.View" : tag == "WebView" ? "android.webkit.WebView" : "android.widget." tag
        if (!(id in seen)) { seen[id] = type; ids[++n] = id }
      } }
    END { print "package " pkg "\n" > FILENAME_A; print "package " pkg ".view\n" > FILENAME_V
      for (i = 1; i <= n; i++) { id = ids[i]; t = seen[id]
        print "val android.app.Activity." id ": " t " get() = findViewById<" t ">(" R ".id." id ")!!" > FILENAME_A
        print "val androidx.fragment.app.Fragment." id ": " t " get() = requireView().findViewById<" t ">(" R ".id." id ")!!" > FILENAME_A
        print "val android.view.View." id ": " t " get() = findViewById<" t ">(" R ".id." id ")!!" > FILENAME_V } }
  ' FILENAME_A="$dir/Views.kt" FILENAME_V="$dir/view/Views.kt" "$xml"
done

# 4. Robolectric
mkdir -p $T/test-classes/com/android/tools
cat >$T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$PKG
EOF
