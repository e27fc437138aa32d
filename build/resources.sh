#!/bin/bash
# Run by Maven in generate-sources (see pom.xml): unpacks the AARs that copy-dependencies put in
# target/aar-files, makes R and target/resources.ap_ with Debian's aapt, puts the AARs' classes on
# the class path (target/classes), makes the backend stand-in's TLS certificate for every host
# name in stubs/backend/hosts, and writes Robolectric's test_config.properties.
set -euo pipefail
pkg=$1; jdk=$2
base=$(pwd); t=$base/target
mkdir -p "$t/aars" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools" "$t/tls"

for aar in "$t"/aar-files/*.aar; do
  name=$(basename "$aar" .aar); dir=$t/aars/$name
  [ -d "$dir" ] && continue
  mkdir -p "$dir" && (cd "$dir" && "$jdk/jar" xf "$aar")
  # Library resources are made for aapt2; these make the old aapt accept them.
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$t/classes" && "$jdk/jar" xf "$jar" && rm -rf META-INF)
  done
done

res=(); extra=()
for dir in "$t"/aars/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extras=$(IFS=:; echo "${extra[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" ${extras:+--extra-packages "$extras"} \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

if ! cmp -s stubs/backend/hosts "$t/tls/hosts"; then
  rm -f "$t"/tls/*
  san=$(tr ' ' '\n' < stubs/backend/hosts | grep -v '^[0-9.]*$' | grep . | sed 's/^/dns:/' | paste -sd, -)
  "$jdk/keytool" -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=local backend" \
    -ext "SAN=$san,ip:127.0.0.1" -keystore "$t/tls/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
  "$jdk/keytool" -exportcert -alias backend -keystore "$t/tls/server.p12" -storepass changeit -file "$t/tls/server.cer"
  "$jdk/keytool" -importcert -noprompt -alias backend -file "$t/tls/server.cer" -keystore "$t/tls/truststore.p12" \
    -storetype PKCS12 -storepass changeit
  cp stubs/backend/hosts "$t/tls/hosts"
fi

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$pkg
PROPS
