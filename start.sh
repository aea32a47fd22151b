#!/bin/bash
# The start: builds if needed, starts the backend stand-in as its own process, then runs the app in
# Robolectric from its launcher screen as a first-time user and saves a PNG of each screen it reaches
# under target/screens/. Usage: ./start.sh [phone number the one-key sign-in stand-in answers with]
set -eo pipefail
cd "$(dirname "$0")"
PHONE=${1:-13900000001}
mvn -B -q -Dstyle.color=never test-compile dependency:build-classpath -Dmdep.outputFile=target/server-cp.txt -Dmdep.includeScope=test
rm -f target/backend.log; touch target/backend.log
java -cp "target/test-classes:$(cat target/server-cp.txt)" server.BackendServer 0 stubs/server/seed.json > target/backend.log 2>&1 &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
until grep -q "backend stand-in on http.*/app" target/backend.log; do
    kill -0 $SERVER 2>/dev/null || { cat target/backend.log; exit 1; }
    sleep 0.2
done
URL=$(sed -n 's/.*backend stand-in on //p' target/backend.log)
echo "backend stand-in: $URL (pid $SERVER)"
mvn -B -Dstyle.color=never test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
    -Dshengyan.server="$URL" -Dshengyan.authPhone="$PHONE" 2>&1 | grep -E '^\[start\]|Tests run:|BUILD|ERROR'
ls -1 target/screens
