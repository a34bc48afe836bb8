#!/usr/bin/env bash
# From a clean checkout: install the Debian tools the build needs, then build and test.
#   tools/build.sh                 -> mvn -B test
#   tools/build.sh -q test         -> mvn -q test (any mvn arguments)
#   tools/build.sh test -Dtest=LaunchApp   -> "run" the app: view tree + target/screenshots/*.png
set -euo pipefail
cd "$(dirname "$0")/.."
SUDO=""; [ "$(id -u)" -eq 0 ] || SUDO=sudo
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
command -v mvn >/dev/null || need+=(maven)
command -v javac >/dev/null || need+=(openjdk-17-jdk-headless)
if [ ${#need[@]} -gt 0 ]; then
  $SUDO apt-get update
  $SUDO env DEBIAN_FRONTEND=noninteractive apt-get install -y --no-install-recommends "${need[@]}"
fi
if [ $# -eq 0 ]; then set -- -B test; fi
exec mvn "$@"
