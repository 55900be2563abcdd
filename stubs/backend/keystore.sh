#!/bin/bash
# Stand-in backend written for this project: makes the https key of the stand-in (DIR/standin.p12)
# and a trust store holding the JDK's CAs and its certificate (DIR/standin-trust.p12), for the host
# names the app's code fixes. Password changeit.
set -e
dir=${1:-target}
[ -f "$dir/standin-trust.p12" ] && exit 0
mkdir -p "$dir"
keytool -genkeypair -noprompt -keystore "$dir/standin.p12" -storetype PKCS12 -storepass changeit \
  -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=www.taskhub.example \
  -ext SAN=dns:www.taskhub.example,dns:www.demo.taskhub.example,dns:www.backend.example,dns:www.taskboard.example,dns:localhost,ip:127.0.0.1
keytool -exportcert -keystore "$dir/standin.p12" -storepass changeit -alias standin -file "$dir/standin.cer"
# the JDK's own CAs stay trusted beside it
cp "$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")/lib/security/cacerts" "$dir/standin-trust.p12"
keytool -importcert -noprompt -keystore "$dir/standin-trust.p12" -storepass changeit \
  -alias standin -file "$dir/standin.cer"
