#!/usr/bin/env bash
# Runs the NAV module with what it needs: MariaDB with both databases and the NAV API stand-in
# from stubs/.
#   ./nav.sh test   builds and runs the tests on fresh test databases, under Xvfb
#   ./nav.sh start  starts the program (the databases are made on the first start)
set -euo pipefail
cd "$(dirname "$0")"

mariadb_up() {
    if ! mariadb-admin ping >/dev/null 2>&1; then
        service mariadb start >/dev/null
    fi
    mariadb -e "CREATE USER IF NOT EXISTS 'nav'@'localhost' IDENTIFIED BY 'nav'"
}

# database FRESH NAME SCHEMA: loads the schema into NAME when it is missing, or always when FRESH is 1
database() {
    if [ "$1" = 1 ]; then
        mariadb -e "DROP DATABASE IF EXISTS $2"
    fi
    if ! mariadb -e "USE $2" 2>/dev/null; then
        mariadb -e "CREATE DATABASE $2 CHARACTER SET utf8mb4 COLLATE utf8mb4_hungarian_ci; GRANT ALL ON $2.* TO 'nav'@'localhost'"
        mariadb "$2" < "src/main/resources/schema/$3"
    fi
}

# stub PORT: starts the NAV API stand-in and waits until it listens
stub() {
    java stubs/NavApiStub.java "$1" &
    trap "kill $! 2>/dev/null" EXIT
    for _ in $(seq 60); do
        (echo > "/dev/tcp/localhost/$1") 2>/dev/null && return
        sleep 1
    done
    echo "The NAV API stand-in did not start" >&2
    exit 1
}

mariadb_up
case "${1:-}" in
    test)
        database 1 nav_test_db nav_db.sql
        database 1 nav_test_pixi nav_pixi.sql
        stub 18089
        xvfb-run -a mvn -B test
        ;;
    start)
        database 0 nav_db nav_db.sql
        database 0 nav_pixi nav_pixi.sql
        stub 8089
        mvn -q compile exec:java
        ;;
    *)
        echo "usage: $0 test|start" >&2
        exit 2
        ;;
esac
