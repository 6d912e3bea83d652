#!/usr/bin/env bash
# Build step run by pom.xml (generate-sources): copies the sources that are in the build to
# target/src, unpacks the AARs, makes their resources readable by Debian's aapt v1, links the
# app's and the libraries' resources into target/android/resources.ap_ and writes the R classes.
set -euo pipefail
pkg=$1
t=target
mkdir -p $t/aars $t/android/res-filtered

# 1. Sources: everything under src/main/java and stubs/ but the files listed in build-excluded.txt.
rm -rf $t/src && mkdir -p $t/src
sed -e 's/[[:space:]].*//' -e '/^$/d' build-excluded.txt | sort -u > $t/excluded.lst
find src/main/java $(ls -d stubs 2>/dev/null) -type f \( -name '*.kt' -o -name '*.java' \) | sort | comm -23 - $t/excluded.lst | while read -r f; do
    d=$t/src/${f#*/}; mkdir -p "$(dirname "$d")"; cp "$f" "$d"; done

# 2. AARs: unpack once; copy and patch each one's res for aapt v1.
for aar in $t/aar-files/*.aar; do
  n=$(basename "$aar" .aar); a=$t/aars/$n
  [ -d "$a" ] || { mkdir -p "$a"; (cd "$a" && unzip -qo "../../../$aar"); }
  r=$t/android/res-filtered/$n
  [ -d "$a/res" ] && [ ! -d "$r" ] || continue
  cp -r "$a/res" "$r"
  # qualifiers above API 29 are unknown to aapt v1
  find "$r" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
  find "$r" -name '*.xml' -print0 | xargs -0r perl -0pi -e '
    s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;
    s{\s+android:lStar="[^"]*"}{}g;
    s{<id name="([^"]+)"\s*/>}{<item name="$1" type="id"/>}g;
    s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
    s{<attr name="(android:[^"]+)" format="[^"]*"}{<attr name="$1"}g;
    s{<dimen name="([^"]+)">(-?[\d.]+%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
  '
  find "$r" -path '*/layout*' -name '*.xml' -print0 | xargs -0r perl -pi -e 's{"\@id/}{"\@+id/}g'
  # aapt2-only <macro>: expand each @macro/x, then drop the tags
  if grep -rqs '<macro ' "$r"; then
    perl -0ne 'while (/<macro name="([^"]+)">(.*?)<\/macro>/gs) { print "$1\t$2\n" }' $(grep -rls '<macro ' "$r") > $t/android/macros.tsv
    find "$r" -name '*.xml' -print0 | xargs -0r perl -0pi -e '
      BEGIN { local $/ = "\n"; open my $m, "<", "'$t'/android/macros.tsv"; while (<$m>) { chomp; my ($k, $v) = split /\t/, $_, 2; $M{$k} = $v } }
      1 while s{\@macro/([\w.]+)}{$M{$1}}g; s{\s*<macro name="[^"]+">.*?</macro>}[]gs;'
  fi
done

# 3. Link. Skipped when nothing is newer than the apk.
apk=$t/android/resources.ap_
if [ ! -f "$apk" ] || [ -n "$(find src/main/res src/main/assets src/main/AndroidManifest.xml $t/android/res-filtered -newer "$apk" -print -quit)" ]; then
  rm -rf $t/android/r $t/generated-sources/r && mkdir -p $t/android/r $t/generated-sources/r
  args=()
  for r in $t/android/res-filtered/*; do args+=(-S "$r"); done
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res -A src/main/assets "${args[@]}" -J $t/android/r -F "$apk" --output-text-symbols $t/android \
    2>&1 | grep -v 'nothing matches overlay file' || true
  [ -f "$apk" ] || { echo "aapt failed" >&2; exit 1; }
  # App R with open nested classes; each library package gets an R whose classes extend them.
    rjava=$(find $t/android/r -name R.java)
  dir=$t/generated-sources/r/${pkg//.//}; mkdir -p "$dir"
  sed 's/public static final class/public static class/' "$rjava" > "$dir/R.java"
  types=$(grep -o 'public static final class [a-z]*' "$rjava" | awk '{print $5}')
  for m in $t/aars/*/AndroidManifest.xml; do
    p=$(perl -ne 'print $1 if /package="([^"]+)"/' "$m")
    [ -n "$p" ] && [ "$p" != "$pkg" ] && [ -d "$(dirname "$m")/res" ] || continue
    d=$t/generated-sources/r/${p//.//}; [ -f "$d/R.java" ] && continue; mkdir -p "$d"
    { echo "package $p;"; echo "public final class R {"
      for ty in $types; do echo "  public static final class $ty extends $pkg.R.$ty {}"; done
      echo "}"; } > "$d/R.java"
  done
fi
