#!/usr/bin/env bash
# Stands in for the public certificates of the hosts in stubs/hosts: makes one self-signed
# certificate for all of them, for the local stand-in servers (stubs/server), and a trust store
# holding just that certificate for the app's JVM (-Djavax.net.ssl.trustStore).
# Usage: make-cert.sh OUTPUT_DIR  ->  OUTPUT_DIR/stub-keystore.p12, OUTPUT_DIR/stub-truststore.p12
# (PKCS12, password changeit, alias stub). Does nothing if both files exist.
set -euo pipefail
out="${1:?usage: make-cert.sh OUTPUT_DIR}"
ks="$out/stub-keystore.p12"; ts="$out/stub-truststore.p12"
[[ -f "$ks" && -f "$ts" ]] && exit 0
mkdir -p "$out"; rm -f "$ks" "$ts"
hosts=$(grep -v '^#' "$(dirname "$0")/../hosts" | tr -s ' \t' '\n' | grep -v '^[0-9.]*$' | sort -u)
san=$(printf 'dns:%s,' $hosts); san=${san%,}
keytool -genkeypair -noprompt -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=stub stand-in servers" -ext "SAN=$san" \
  -storetype PKCS12 -keystore "$ks" -storepass changeit -keypass changeit
keytool -exportcert -alias stub -keystore "$ks" -storepass changeit -rfc -file "$out/stub-cert.pem"
keytool -importcert -noprompt -alias stub -file "$out/stub-cert.pem" \
  -storetype PKCS12 -keystore "$ts" -storepass changeit
