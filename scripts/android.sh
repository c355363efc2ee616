#!/usr/bin/env bash
# Run by Maven (generate-resources) after the AARs are copied to target/aars: unpacks their classes
# onto the class paths, links src/main/res with Debian's aapt and compiles the libraries' R classes.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/r
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/r/src

for aar in $T/aars/main/*.aar $T/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  [ -d $T/aar/$name ] && continue
  out=$T/classes
  case $aar in $T/aars/test/*) out=$T/test-classes ;; esac
  unzip -qo "$aar" -d $T/aar/$name
  for jar in $T/aar/$name/classes.jar $T/aar/$name/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $out
  done
done
rm -f $T/classes/module-info.class $T/test-classes/module-info.class

# What aapt v1 refuses in these libraries' resources.
for res in $T/aar/*/res; do
  find $res -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
    -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
  find $res -type f -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
done

# The app's resources win over material's, material's over appcompat's, appcompat's over the rest.
libres=$(for aar in $T/aars/main/*.aar; do
  res=$T/aar/$(basename "$aar" .aar)/res
  [ -d $res ] || continue
  case $res in *material*) echo "0 $res" ;; *appcompat*) echo "1 $res" ;; *) echo "2 $res" ;; esac
done | sort | cut -d' ' -f2 | sed 's/^/-S /')
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK -S src/main/res $libres \
  -F $T/app.ap_ -m -J $T/r --output-text-symbols $T/r

# Each library's R, with the ids of the linked table (the app keeps its own R.java).
for aar in $T/aars/main/*.aar; do
  dir=$T/aar/$(basename "$aar" .aar)
  [ -s $dir/R.txt ] || continue
  pkg=$(grep -o 'package="[^"]*"' $dir/AndroidManifest.xml | cut -d'"' -f2)
  mkdir -p $T/r/src/${pkg//.//}
  sort -s -k2,2 $dir/R.txt | awk -v pkg="$pkg" '
    NR == FNR { value[$2 " " $3] = $1 == "int[]" ? substr($0, index($0, "{")) : $4; next }
    FNR == 1 { print "package " pkg ";\npublic final class R {" }
    !(($2 " " $3) in value) { next }
    $2 != type { if (type) print "}"; type = $2; print "public static final class " type " {" }
    { v = value[$2 " " $3]; if ($1 == "int[]") { gsub(/[{}]/, "", v); v = "{" v "}" }
      print "public static " $1 " " $3 " = " v ";" }
    END { if (type) print "}"; print "}" }' $T/r/R.txt - > $T/r/src/${pkg//.//}/R.java
done
javac -nowarn -encoding UTF-8 -d $T/classes $(find $T/r/src -name R.java)

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=id.melritix.app
EOF
