#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AAR libraries, compiles the resources with Debian's aapt
# against framework-res.apk (keeping the ids of the committed R classes through a generated public.xml),
# writes each library's R class and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${BUILD_DIR:-$PWD/target}
FW=/usr/share/android-framework-res/framework-res.apk
APP_R=src/main/java/com/zenterex/scanaps/R.java
CARD_R=src/main/java/androidx/cardview/R.java

rm -rf "$T/aar" "$T/res-gen" "$T/aapt" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/res-gen/values" "$T/aapt" "$T/generated-sources/r" "$T/classes" \
  "$T/test-classes/com/android/tools"

# 1. AARs: classes into the class path (test-only ones into test-classes), res/ rewritten for aapt 1.
libres=()
for f in "$T"/aars/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar/$n
  unzip -qo "$f" -d "$d"
  dest=$T/classes
  case $n in monitor-*) dest=$T/test-classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$dest"
  done
  [ -d "$d/res" ] || continue
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  libres+=(-S "$d/res")
done

# 2. Every id of the committed R, declared so that each can be pinned.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  awk '/class id /{on=1; next} on && /^    }/{on=0} on && /static final int/{sub(/ =.*/,""); print "    <item type=\"id\" name=\"" $NF "\"/>"}' "$APP_R"
  echo '</resources>'
} > "$T/res-gen/values/ids.xml"

aapt_package() {
  aapt package -f -m --auto-add-overlay --rename-manifest-package org.optimia.scanaps \
    -M src/main/AndroidManifest.xml -S "$T/res-gen" -S src/main/res "${libres[@]}" -I "$FW" \
    -J "$T/aapt/gen" --output-text-symbols "$T/aapt" "$@"
}

# 3. First pass: which resources exist.
mkdir -p "$T/aapt/gen"
aapt_package
mv "$T/aapt/R.txt" "$T/aapt/R.pass1.txt"

# 4. public.xml from the committed R classes (aapt 1 wants attr as type 0x01: anim and attr swap bytes).
committed() { # file -> "type name value" lines
  awk '/static final class /{t=$5} /static final int [A-Za-z_0-9]+ *=/{n=$5; v=$7; sub(/;/,"",v); print t, n, v}
       /^\t\t\t[A-Za-z_0-9]+ = [0-9]+;/{n=$1; v=$3; sub(/;/,"",v); print t, n, v}' "$1"
}
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  { committed "$APP_R"; committed "$CARD_R"; } | while read -r t n v; do
    [ "$t" != styleable ] && grep -q "^int $t $n " "$T/aapt/R.pass1.txt" || continue
    name=$n; [ "$t" = style ] && name=${n//_/.}
    printf '    <public type="%s" name="%s" id="0x%08x"/>\n' "$t" "$name" "$v"
  done
  echo '</resources>'
} > "$T/res-gen/values/public.xml"

# 5. Second pass: the resources Robolectric loads.
aapt_package -F "$T/resources.ap_"

# 6. Each library's R from its R.txt, with the values aapt gave.
for d in "$T"/aar/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  dir=$T/generated-sources/r/${pkg//.//}
  [ -f "src/main/java/${pkg//.//}/R.java" ] && continue
  mkdir -p "$dir"
  awk -v pkg="$pkg" 'NR == FNR { key = $2 " " $3; line[key] = $0; next }
    { key = $2 " " $3; if (!(key in line)) next; split(line[key], f, " ")
      if (!(f[2] in seen)) { seen[f[2]] = 1; order[++k] = f[2] }
      v = line[key]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
      body[f[2]] = body[f[2]] "    public static " f[1] " " f[3] " = " v ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= k; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
      print "}" }' "$T/aapt/R.txt" "$d/R.txt" > "$dir/R.java"
done

# 7. Robolectric's view of the app.
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.zenterex.scanaps
EOF
